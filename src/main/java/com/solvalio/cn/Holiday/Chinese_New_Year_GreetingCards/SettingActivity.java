/*
 * Shows the settings screen: a banner ad, a toolbar with a back arrow, an ads-consent row and a
 * home-screen toggle that can be hidden. The consent switch, the consent form's completion
 * callback and the status read in onCreate all go through applyConsentStatus into
 * updateConsentStatus. That method changes the switch, the label, the shared
 * AppConfig.consentStatus string, ConsentInformation and the ad manager's mode together, so these
 * stay in step. The home row is hidden when AppConfig.homeHidden is set; otherwise its switch
 * starts from the ld_home preference and HomeToggleListener handles changes.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.l;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ui.HomeToggleListener;

import app.util.AdManager;
import app.util.AppConfig;
import app.util.ConsentForm;
import app.util.ConsentFormCallback;
import app.util.PrefsEditor;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.Objects;

public class SettingActivity extends l {
    public Toolbar toolbar;
    public TextView homeText;
    public TextView consentTypeText;
    public LinearLayout homeLayout;
    public LinearLayout consentLayout;
    public Switch homeSwitch;
    public Switch consentSwitch;
    public AdManager adsHelper;
    public PrefsEditor prefsHelper;
    public ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        prefsHelper = new PrefsEditor(this);
        adsHelper = new AdManager(this);
        adsHelper.applyWindowFlags(getWindow());
        adsHelper.applyWindowTheme(getWindow());
        LinearLayout banner = findViewById(R.id.adView);
        FrameLayout bannerPlaceholder = findViewById(R.id.fl_adplaceholder);
        adsHelper.loadBanner(banner, bannerPlaceholder);
        toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle(getString(R.string.menu_settings));
        N(toolbar);
        // Objects.requireNonNull throws NullPointerException if K() returns null, so the screen
        // fails to open rather than continuing without it.
        Objects.requireNonNull(K()).m(true);
        consentForm = new ConsentForm(this, new ConsentFormCallback() {
            @Override
            public void onFormComplete() {
                // Any value other than "NON_PERSONALIZED" is applied as PERSONALIZED. Because
                // equals is called on AppConfig.consentStatus, that field must not be null when
                // the form completes.
                if (AppConfig.consentStatus.equals("NON_PERSONALIZED"))
                    SettingActivity.applyConsentStatus(SettingActivity.this, ConsentStatus.NON_PERSONALIZED);
                else
                    SettingActivity.applyConsentStatus(SettingActivity.this, ConsentStatus.PERSONALIZED);
            }
        });
        consentLayout = findViewById(R.id.ll_consent);
        consentSwitch = findViewById(R.id.switch_consent);
        consentTypeText = findViewById(R.id.text_consent_adtype);
        // This runs before the switch listener below is attached, so the setChecked inside it
        // doesn't call applyConsentStatus again. While the status is unknown nothing is shown or
        // stored until the user chooses.
        ConsentStatus storedStatus = ConsentInformation.d(this).b();
        if (storedStatus != ConsentStatus.UNKNOWN)
            updateConsentStatus(storedStatus);
        consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("aaa-consent", "" + b);
                // Checked means personalized. setChecked with the state the switch already has
                // doesn't fire this listener, so the setChecked inside updateConsentStatus ends
                // the chain. When the form callback flips the state, the update runs one more time
                // with the same status and then stops.
                if (b)
                    SettingActivity.applyConsentStatus(SettingActivity.this, ConsentStatus.PERSONALIZED);
                else
                    SettingActivity.applyConsentStatus(SettingActivity.this, ConsentStatus.NON_PERSONALIZED);
            }
        });
        consentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row only opens the form; its result comes back through
                // onFormComplete above.
                consentForm.show();
            }
        });
        homeLayout = findViewById(R.id.ll_home);
        boolean hasNav = AppConfig.debugMode;
        if (AppConfig.homeHidden)
            homeLayout.setVisibility(View.GONE);
        else {
            homeSwitch = findViewById(R.id.switch_ld_home);
            // The switch shows on when ld_home was never saved.
            homeSwitch.setChecked(prefsHelper.preferences.getBoolean("ld_home", true));
            homeText = findViewById(R.id.text_ld_home);
            // The label follows AppConfig.homeEnabled rather than the switch. SplashActivity
            // copies ld_home into homeEnabled at launch, which is what keeps the two in agreement.
            if (AppConfig.homeEnabled) {
                homeText.setText("Turn ON");
                homeText.setTextColor(getResources().getColor(R.color.fbutton_color_green_sea));
            } else {
                homeText.setText("Turn OFF");
                homeText.setTextColor(getResources().getColor(R.color.red));
            }
            homeSwitch.setOnCheckedChangeListener(new HomeToggleListener(this));
        }
    }

    /**
     * UNKNOWN, like every status other than NON_PERSONALIZED, takes the personalized branch. Ads
     * mode "0" pairs with setConsentSaved(false), and "1" with true.
     */
    public final void updateConsentStatus(ConsentStatus status) {
        if (status == ConsentStatus.NON_PERSONALIZED) {
            consentSwitch.setChecked(false);
            consentTypeText.setText("Show Non-Personalized Ads");
            consentTypeText.setTextColor(getResources().getColor(R.color.red));
            AppConfig.consentStatus = "NON_PERSONALIZED";
            ConsentInformation.d(this).i(ConsentStatus.NON_PERSONALIZED, "programmatic");
            adsHelper.setAdsMode("0");
            adsHelper.setConsentSaved(false);
        } else {
            consentSwitch.setChecked(true);
            consentTypeText.setText("Show Personalized Ads");
            consentTypeText.setTextColor(getResources().getColor(R.color.fbutton_color_green_sea));
            AppConfig.consentStatus = "PERSONALIZED";
            ConsentInformation.d(this).i(ConsentStatus.PERSONALIZED, "programmatic");
            adsHelper.setAdsMode("1");
            adsHelper.setConsentSaved(true);
        }
    }

    public static void applyConsentStatus(SettingActivity activity, ConsentStatus status) {
        activity.updateConsentStatus(status);
    }

    /**
     * Wrapping the base context lets the Calligraphy library apply its font handling to views this
     * activity inflates.
     */
    @Override public void attachBaseContext(Context context) { super.attachBaseContext(CalligraphyContextWrapper.wrap(context)); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); return true; }
        return super.onOptionsItemSelected(item);
    }
}

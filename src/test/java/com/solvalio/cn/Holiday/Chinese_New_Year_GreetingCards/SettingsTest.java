/*
 * Checks the settings, consent, about and favourites screens against the stores each one keeps in
 * step: the consent status held by ConsentInformation, the default shared preferences, AppConfig
 * statics and the database. assertConsent reads every one of these after each change, so a screen
 * can't drift from its stores unnoticed. Several tests then run a launch to show that a stored
 * setting changes where the next launch goes. The app and prefs fields are built for each test
 * instance from the Robolectric application, which the screens under test use as well.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.model.GifItem;
import app.ui.FavouriteGifFragment;
import app.util.AppConfig;
import app.util.DatabaseHelper;

public class SettingsTest extends AppTestBase {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Checks one consent choice everywhere it shows up: the switch, its label,
     * AppConfig.consentStatus, the status ConsentInformation keeps, and the ads_mode and
     * consent_saved preferences. b() reads that status back from its own consent preferences file
     * and gives UNKNOWN when it is unset.
     */
    void assertConsent(SettingActivity s, boolean personalized) {
        assertEquals(personalized, s.consentSwitch.isChecked());
        assertEquals(personalized ? "Show Personalized Ads" : "Show Non-Personalized Ads", s.consentTypeText.getText().toString());
        ConsentStatus status = personalized ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
        assertEquals(status.name(), AppConfig.consentStatus);
        assertEquals(status, ConsentInformation.d(app).b());
        assertEquals(personalized ? "1" : "0", prefs.getString("ads_mode", null));
        // The default passed is the opposite of the expected value, so a missing consent_saved key
        // fails in both cases and the stored value must equal personalized.
        assertEquals(personalized, prefs.getBoolean("consent_saved", !personalized));
    }

    @Test
    public void consentSwitchKeepsEverythingInStep() {
        // i() stores non-personalized before the screen is built, so the switch starts off; "test"
        // is only the source recorded with it.
        ConsentInformation.d(app).i(ConsentStatus.NON_PERSONALIZED, "test");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertConsent(s, false);
        s.consentSwitch.performClick();
        assertConsent(s, true);
        // A second click turns the switch back, proving it writes in both directions and not only
        // on the first change.
        s.consentSwitch.performClick();
        assertConsent(s, false);
    }

    @Test
    public void consentFormChoiceComesBack() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // no choice yet: opening the screen stores none
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.d(app).b());
        // contains() shows the key is absent, which getBoolean with a default could not tell apart
        // from a stored value.
        assertFalse(prefs.contains("consent_saved"));
        s.consentLayout.performClick();
        // The negative button of the consent form picks non-personalized ads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the choice posted from the dialog reach the screen and the stores before
        // assertConsent reads them.
        shadowOf(s.getMainLooper()).idle();
        assertConsent(s, false);
    }

    @Test
    public void homeSwitchSetsTheNextLaunch() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The label shows the current state: Turn ON while nothing is stored, then Turn OFF once
        // the click stores ld_home as false.
        assertEquals("Turn ON", s.homeText.getText().toString());
        s.homeSwitch.performClick();
        assertFalse(prefs.getBoolean("ld_home", true));
        assertFalse(AppConfig.homeEnabled);
        assertEquals("Turn OFF", s.homeText.getText().toString());
        // The stored false makes the next launch open MainActivity instead of the top screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // A screen built while homeHidden is set hides the whole home row; the flag is put back
        // afterwards.
        AppConfig.homeHidden = true;
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, s.homeLayout.getVisibility());
        AppConfig.homeHidden = false;
    }

    @Test
    public void eeaLaunchAsksWhileUnknownThenGoesOn() {
        // Claiming the EEA while no status is stored makes the splash ask for consent before it
        // goes on.
        ConsentInformation.d(app).debugGeography = DebugGeography.DEBUG_GEOGRAPHY_EEA;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // While the consent dialog waits, the splash starts no screen.
        assertNull(next(splash));
        // The positive button picks personalized ads, and idling lets the launch that the choice
        // resumes run to its end.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Activity_TopMain.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("PERSONALIZED", AppConfig.consentStatus);
        assertEquals("1", prefs.getString("ads_mode", null));
        // reset() clears the recorded dialogs, so the null below shows that a second launch asks
        // nothing once a status is stored.
        ShadowAlertDialog.reset();
        assertEquals(Activity_TopMain.class.getName(), launch().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutShowsTheStoredRow() {
        // Before any launch there is no stored about row: the email row hides and the version text
        // is empty.
        AboutActivity empty = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, empty.emailLayout.getVisibility());
        assertEquals("", empty.versionView.getText().toString());
        // The launch stores the about row, which a newly built AboutActivity then shows.
        launch();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Greeting GIFs [G12b]", about.versionView.getText().toString());
        assertEquals("support@studio.example", about.emailView.getText().toString());
        assertEquals("Sample Studio", about.companyView.getText().toString());
        // The about text is loaded into the WebView as HTML data, markup and all.
        assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains("<b>New Year</b>"));
        about.websiteLayout.performClick();
        assertEquals("https://studio.example", next(about).getDataString());
    }

    @Test
    public void favouritesListTheTableOrSayItIsEmpty() {
        FavouriteActivity empty = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        FavouriteGifFragment none = (FavouriteGifFragment) empty.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());
        // A favourite written straight to the database, with no launch, still shows on a freshly
        // built screen.
        new DatabaseHelper(app).addFavorite(new GifItem("5", "https://x/5.gif", "https://x/t5.gif", "1", "0", "0", "", "fireworks"));
        FavouriteActivity fav = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        FavouriteGifFragment page = (FavouriteGifFragment) fav.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.GONE, page.emptyText.getVisibility());
        RecyclerView list = page.recyclerView;
        HomeTest.tapItem(list, 0);
        assertEquals(GIFsDetailsActivity.class.getName(), next(fav).getComponent().getClassName());
        // Opening details puts the favourites into AppConfig.gifList, so the details screen gets
        // the tapped GIF with id 5.
        assertEquals("5", AppConfig.gifList.get(0).id);
    }
}

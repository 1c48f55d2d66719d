/*
 * Runs the launch sequence. onCreate records app, device and network details in AppConfig, picks
 * which of two hosts is tried first and starts ConfigLoaderTask; with no network it shows an error
 * instead. resumeStartup and initAds are static entry points that take the activity. resumeStartup
 * gates on a minimum version, then requestConsent shows a consent form only under EEA debug
 * geography. continueStartup reads the launch extras and asks AdManager to open the next screen
 * with an ad. initAds starts the ad SDKs and turns AppConfig.consentCode into flags. The navigated
 * field keeps the CategoryCallback from opening a screen once the update screen has been started.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import b.b.k.l;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.internal.ads.zzbid;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;

import app.loader.ConfigLoaderTask;

import app.ui.AdLoadListener;
import app.ui.ConsentChangeListener;
import app.ui.SdkInitListener;
import app.ui.SplashLoadCallback;

import app.listener.CategoryCallback;
import app.listener.CategoryListener;
import app.util.AdManager;
import app.util.AppConfig;
import app.util.ConsentForm;
import app.util.ConsentFormCallback;
import app.util.ConsentUpdateListener;
import app.util.DatabaseHelper;
import app.util.PrefsEditor;
import d.f.b.a.a.o;
import d.f.b.a.f.a.cp;
import d.f.b.a.f.a.ft;
import d.f.b.a.f.a.id0;
import d.f.b.a.f.a.o30;
import d.f.b.a.f.a.s30;
import d.f.b.a.f.a.sr;
import d.f.b.a.f.a.tr;
import d.f.b.a.f.a.ur;
import d.f.b.a.f.a.vr;
import d.f.b.a.f.a.ws;

import java.util.Arrays;

public class SplashActivity extends l
        implements LifecycleObserver {

    public String categoryId = "0";
    public String categoryName = "";
    public ConfigLoaderTask loadTask;
    public SharedPreferences prefs;
    public PrefsEditor prefsHelper;
    public DatabaseHelper startupHelper;
    public AdManager adsHelper;
    public ConfigLoaderTask configTask;
    public PersonalInfoManager personalInfoManager;
    public ConsentChangeListener consentChangeListener;
    public boolean firstRun;
    /**
     * Set by resumeStartup before it opens the update screen, so a later onNavigate does nothing
     * and a second screen is never opened on top.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appTag = AppConfig.appTag;
        setContentView(R.layout.activity_splash);
        startupHelper = new DatabaseHelper(this);
        adsHelper = new AdManager(this, new CategoryCallback() {
            @Override
            public void onNavigate(int id, String name) {
                if (!navigated) {
                    Intent startIntent;
                    // "0" is the default and is replaced only when the launching intent carries
                    // "cid". It opens the top screen when the ld_home setting is on, else the main
                    // screen; any other id opens that category.
                    if (categoryId.equals("0")) {
                        boolean hasNav = AppConfig.debugMode;
                        startIntent = new Intent(SplashActivity.this, AppConfig.homeEnabled ? Activity_TopMain.class : MainActivity.class);
                    } else {
                        startIntent = new Intent(SplashActivity.this, WallpaperByCatActivity.class);
                        startIntent.putExtra("cid", categoryId);
                        startIntent.putExtra("cname", categoryName);
                    }
                    startActivity(startIntent);
                    // Finishing the splash means back from the next screen doesn't return here.
                    finish();
                }
            }

            @Override
            public void updateWindowMode() {
                // isInMultiWindowMode exists only from API 24, so on older devices
                // AppConfig.isInMultiWindow keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    AppConfig.isInMultiWindow = isInMultiWindowMode();
            }
        }, new CategoryListener() {
        });
        // Observing ProcessLifecycleOwner makes the two @OnLifecycleEvent methods below follow the
        // whole app moving to the foreground or background, not just this activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstRun = prefs.getBoolean("firstrun_gg", true);
        prefsHelper = new PrefsEditor(this);
        // ld_home defaults to true. SettingActivity reads this value for its label, and onNavigate
        // reads it to choose between the top and main screens.
        AppConfig.homeEnabled = prefsHelper.preferences.getBoolean("ld_home", true);
        // Without a network, only the error is shown; no config load or ad start-up begins, so the
        // user stays on this screen.
        if (adsHelper.isNetworkAvailable()) {
            // A NameNotFoundException from either package lookup skips every later line of this
            // try. That leaves country and network type unset, but the config load below still
            // starts.
            try {
                AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                AppConfig.packageName = getApplicationContext().getPackageName();
                AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                AppConfig.sdkVersion = Build.VERSION.SDK_INT;
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                AppConfig.countryIso = tm.getNetworkCountryIso();
                updateNetworkType();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            boolean FIXED = AppConfig.verEnabled;
            ((LinearLayout) findViewById(R.id.Ver)).setVisibility(View.GONE);
            // picks which server is tried first
            if (adsHelper.pickRandom(0, 3) == 0) {
                AppConfig.primaryBaseUrl    = "https://cdn-one.example/";
                AppConfig.primarySuffix     = ".1B";

                AppConfig.secondaryBaseUrl  = "https://cdn-one.example/";
                AppConfig.secondarySuffix   = ".1B";

                // The fallback is always the host not chosen as primary, and its suffix is written
                // to selectedSuffix; primary and secondary share one host and suffix in both
                // branches.
                AppConfig.fallbackBaseUrl   = "https://cdn-two.example/";
                AppConfig.selectedSuffix    = ".2H";
            }
            else {
                AppConfig.primaryBaseUrl    = "https://cdn-two.example/";
                AppConfig.primarySuffix     = ".1H";

                AppConfig.secondaryBaseUrl  = "https://cdn-two.example/";
                AppConfig.secondarySuffix   = ".1H";

                AppConfig.fallbackBaseUrl   = "https://cdn-one.example/";
                AppConfig.selectedSuffix    = ".2B";
            }
            boolean hasNav = AppConfig.logEnabled;
            boolean backError = AppConfig.cfgFlag0;
            boolean hasAd = AppConfig.logEnabled;
            // The activity reaches the loader only through SplashLoadCallback, and onCreate ends
            // right after starting it.
            configTask = new ConfigLoaderTask(new SplashLoadCallback(this));
            configTask.execute();
        } else {
            adsHelper.showError(
                "Error0: " + getString(R.string.no_internet) +
                    "",
                getString(R.string.no_internet_chk));
        }
    }

    /**
     * Called directly by requestConsent, or through startAfterConsent once the consent form
     * completes. The extras are read before openWithAd so that onNavigate sees the launching
     * category. AppConfig.statusFlag is only set in initAds, so the value passed on Lollipop and
     * up depends on initAds having run first.
     */
    public final void continueStartup() {
        boolean hasNav = AppConfig.logEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays the content out behind the status bar. setStatusBarColor exists only from API
            // 21, which is why both calls sit inside the Lollipop check.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (getIntent().hasExtra("cid")) {
            categoryId = getIntent().getStringExtra("cid");
            // If "cid" is present without "cname", getStringExtra returns null and categoryName
            // becomes null.
            categoryName = getIntent().getStringExtra("cname");
        }
        adsHelper.initSession();
        boolean hasData = AppConfig.logEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adsHelper.openWithAd(0, "", 1, AppConfig.statusFlag);
        } else {
            adsHelper.openWithAd(0, "", 0, false);
        }
    }

    public static void startAfterConsent(SplashActivity activity) {
        activity.continueStartup();
    }

    public final void updateNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without a mobile or wifi radio report no info for that type
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        // Mobile wins: if both radios are connected or connecting, "m" is stored. If neither is,
        // AppConfig.networkType keeps whatever it held before.
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
            AppConfig.networkType = "m";
        else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
            AppConfig.networkType = "w";
    }

    public final void setBannerVisible(boolean show) {
        RelativeLayout banner = findViewById(R.id.RelativeLayout1);
        LinearLayout background = findViewById(R.id.gifView);
        // true swaps in the banner drawable and hides the gif view. false only shows the gif view
        // again and leaves the banner's current background in place.
        if (show) {
            banner.setBackground(getResources().getDrawable(R.drawable.bg_banner));
            background.setVisibility(View.GONE);
        } else
            background.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setBannerVisible(true);
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            setBannerVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // personalInfoManager is assigned only in initAds, so it is null if initAds never ran or
        // the SDK returned no manager; in that case there is nothing to unsubscribe.
        if (personalInfoManager != null)
            personalInfoManager.unsubscribeConsentStatusChangeListener(consentChangeListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // ProcessLifecycleOwner sends ON_STOP after the app's last started activity stops, so this
        // marks the whole app as backgrounded.
        AppConfig.inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppConfig.inBackground = false;
    }

    public final void requestConsent() {
        boolean hasData = AppConfig.logEnabled;
        // Only when the debug geography is EEA is the form path taken; in every other case
        // start-up continues at once.
        if (Boolean.valueOf(ConsentInformation.d(adsHelper.context).debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA)) {
            ConsentForm consentForm = new ConsentForm(SplashActivity.this, new ConsentFormCallback() {
                @Override
                public void onFormComplete() {
                    boolean hasAd = AppConfig.logEnabled;
                    startAfterConsent(SplashActivity.this);
                }
            });
            // The form gets its own AdManager built from the form's context.
            consentForm.adManager = new AdManager(consentForm.context);
            boolean hasLog = AppConfig.logEnabled;
            ConsentInformation information = ConsentInformation.d(consentForm.context);
            String publisherId = AppConfig.publisherId;
            String[] publisherIds = {"pub-0000000000000000"};
            // The update result goes to ConsentUpdateListener, which holds the form. In this
            // branch continueStartup is not called directly; it runs only from the form's
            // onFormComplete.
            ConsentUpdateListener updateListener = new ConsentUpdateListener(consentForm);
            String message;
            if (information.f()) {
                message = "This request is sent from a test device.";
            } else {
                String deviceId = information.c();
                message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId
                        + "\") to get test ads on this device.";
            }
            Log.i("ConsentInformation", message);
            new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                    information, Arrays.asList(publisherIds), updateListener).execute();
        } else
            continueStartup();
    }

    public static void resumeStartup(SplashActivity s) {
        boolean hasData1 = AppConfig.logEnabled;
        int sdkVersion = AppConfig.sdkVersion;
        int minSdkVersion = AppConfig.minSdkVersion;
        // A device below AppConfig.minSdkVersion skips the version comparison and goes straight to
        // the consent step, as does an empty or null minVersionName.
        if (sdkVersion >= minSdkVersion) {
            String versionName = AppConfig.versionName;
            String requiredVersion = AppConfig.minVersionName;
            if (requiredVersion != null && !requiredVersion.isEmpty()) {
                // Letters are dropped and the names compared part by part, a missing part counting
                // as 0, e.g. "1.2.3" < "1.3" sends the user to the update screen. An empty part, or
                // one with other characters such as '-', makes parseInt throw NumberFormatException.
                String[] installedParts = versionName.replaceAll("[a-zA-Z]", "").split("\\.");
                String[] requiredParts = requiredVersion.replaceAll("[a-zA-Z]", "").split("\\.");
                int minSdkVersion1 = 0, minSdkVersion2 = 0;
                // The loop stops at the first part that differs, leaving the deciding pair in the
                // two variables. For "2.0.5" against "2.1", 2 equals 2, then 0 < 1 stops the loop
                // and the update screen opens. "1.2" against "1.2.0" ends with both at 0 and goes
                // on to consent.
                for (int i = 0; minSdkVersion1 == minSdkVersion2 && i < Math.max(installedParts.length, requiredParts.length); i++) {
                    minSdkVersion1 = i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0;
                    minSdkVersion2 = i < requiredParts.length ? Integer.parseInt(requiredParts[i]) : 0;
                }
                if (minSdkVersion1 < minSdkVersion2) {
                    boolean hasAd = AppConfig.logEnabled;
                    // navigated is set before startActivity so that a later onNavigate cannot open
                    // a second screen.
                    s.navigated = true;
                    s.startActivity(new Intent(s.getBaseContext(), ActivityUpdated.class));
                    s.finish();
                }
                else {
                    boolean hasAd = AppConfig.logEnabled;
                    s.requestConsent();
                }
            }
            else
                s.requestConsent();
        }
        else
            s.requestConsent();
    }

    /**
     * Starts the ad SDKs, sets the ad mode from the consent string and decodes
     * AppConfig.consentCode, writing results into AppConfig and into fields of the activity passed
     * in.
     */
    public static void initAds(final SplashActivity s) {
        // Mobile Ads SDK start-up
        AdLoadListener initListener = new AdLoadListener(s);
        vr settingManager = vr.a();
        // The flag checks and the whole setup run while holding this lock, so a concurrent caller
        // waits and then takes the branch that matches the flags the first call left.
        synchronized (settingManager.b_4) {
            if (settingManager.d_4) {
                // With this flag already set, the call only adds its listener to the list and
                // performs no setup.
                vr.a().a.add(initListener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                // The flag is set and the listener queued before setup begins, so a call arriving
                // later takes the first branch.
                settingManager.d_4 = true;
                vr.a().a.add(initListener);
                try {
                    if (o30.b == null) {
                        o30.b = new o30();
                    }
                    o30.b.a(s, null);
                    settingManager.d(s);
                    settingManager.c.Y2(new ur(settingManager));
                    settingManager.c.u4(new s30());
                    settingManager.c.a();
                    settingManager.c.H2(null, new d.f.b.a.d.b_2<>(null));
                    // A value of -1 in both fields means nothing is passed across; otherwise the
                    // configuration is sent, and a RemoteException at that point is only logged.
                    if (settingManager.f.a != -1 || settingManager.f.b != -1) {
                        o requestConfiguration = settingManager.f;
                        try {
                            settingManager.c.N2(new zzbid(requestConfiguration));
                        } catch (RemoteException e) {
                            d.f.b.a.c.n.f_2.z3("Unable to set request configuration parcel.", e);
                        }
                    }
                    ft.a(s);
                    ws<Boolean> initFlag = ft.j3;
                    if (!cp.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        d.f.b.a.c.n.f_2.r3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new tr(settingManager);
                        id0.b.post(new sr(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    d.f.b.a.c.n.f_2.S3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        d.a.a.b_2.e(s, null, AppConfig.adAppKey, AppConfig.adBannerKey, AppConfig.adInterstitialKey);
        // The literal is on the left of equals, so a null consent string is safe here and gives
        // mode "1", as does any value other than NON_PERSONALIZED.
        if ("NON_PERSONALIZED".equals(AppConfig.consentStatus)) s.adsHelper.setAdsMode("0");
        else s.adsHelper.setAdsMode("1");
        String              adUnitId                 = AppConfig.mopubAdUnitId;
        SdkConfiguration    sdkConfiguration         = new SdkConfiguration.Builder(adUnitId).build();
        SdkInitListener     sdkInitializationListener = new SdkInitListener(s);
        MoPub.initializeSdk(s, sdkConfiguration, sdkInitializationListener);

        ConsentChangeListener consentChangeListener = new ConsentChangeListener(s);
        final PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        s.personalInfoManager = personalInfoManager;
        s.consentChangeListener = consentChangeListener;
        // The manager and listener are kept on the activity so onDestroy can unsubscribe the same
        // listener. A null manager means nothing is subscribed.
        if (personalInfoManager != null)
            personalInfoManager.subscribeConsentStatusChangeListener(consentChangeListener);

        boolean hasAd = AppConfig.logEnabled;
        // each character of the code sets one flag
        for (int i = 0; i < AppConfig.consentCode.length(); i++) {
            // Worked example: "101002" sets statusFlag true, cfgFlag1 false, cfgFlag2 true,
            // cfgFlag3 false, cfgFlag4 false, and cfgLevel 2, which makes cfgFlag5 true.
            // Characters past the sixth are ignored, and a shorter code leaves the remaining flags
            // unchanged.
            switch(i) {
                case 0:
                    AppConfig.statusFlag = AppConfig.consentCode.charAt(i) == '1';
                    break;
                case 1:
                    String sessionTag = AppConfig.sessionTag;
                    AppConfig.cfgFlag1 = AppConfig.consentCode.charAt(i) == '1';
                    break;
                case 2:
                    AppConfig.cfgFlag2 = AppConfig.consentCode.charAt(i) == '1';
                    break;
                case 3:
                    AppConfig.cfgFlag3 = AppConfig.consentCode.charAt(i) == '1';
                    break;
                case 4:
                    AppConfig.cfgFlag4 = AppConfig.consentCode.charAt(i) == '1';
                    break;
                case 5:
                    // A non-digit sixth character makes parseInt throw NumberFormatException.
                    // cfgFlag5 is only ever set to true here, never back to false.
                    AppConfig.cfgLevel = Integer.parseInt(String.valueOf(AppConfig.consentCode.charAt(i)));
                    if (AppConfig.cfgLevel > 0) AppConfig.cfgFlag5 = true;
                    break;
            }
        }
    }
}

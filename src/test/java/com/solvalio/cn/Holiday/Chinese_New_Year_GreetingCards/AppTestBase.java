package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.AppConfig;
import standin.StandInServer;

/** Each test starts with the server stand-in as its data file has it and the app's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Restarted and reset for every test.
     */
    public StandInServer server;

    @Before
    public void startApp() throws Exception {
        server = StandInServer.start();
        // Reset restores the data file's content, undoing changes a previous test made through
        // config() or data.
        server.reset();
        // AsyncTasks run on the calling thread, so loaders finish inside setup() and a test can
        // assert right after.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive each test, so each is set back to its starting value.
        AppConfig.homeEnabled = true;
        AppConfig.consentStatus = "UNKNOWN";
        AppConfig.consentCode = "";
        AppConfig.gifList.clear();
        AppConfig.wallpaperList.clear();
        MainActivity.isHome = true;
        ConsentInformation.instance.debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
    }

    /** Launches SplashActivity and returns the screen it opens, or null. */
    public Intent launch(Intent intent) {
        // setup() drives the activity to resumed; the result is the first intent it started, if
        // any.
        return shadowOf(Robolectric.buildActivity(SplashActivity.class, intent).setup().get()).getNextStartedActivity();
    }

    public Intent launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    /** Opens the screen an intent names, as the system would. */
    public <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Unchecked cast: the caller's T must match the class the intent names.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call consumes one started intent, so repeated calls walk through them in order.
     */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

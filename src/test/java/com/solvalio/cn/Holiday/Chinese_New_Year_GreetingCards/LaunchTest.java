/*
 * Drives the launch from the splash screen down each branch it can take: the config is fetched
 * from the test server, stored in AppConfig statics and the database, and one next screen is
 * chosen. Each test sets one input first and then reads the intent the launch started, or the
 * latest alert dialog. The inputs are a preference, extras on the launch intent, the network
 * state, hosts marked down or the served minimum version. launch() and server are inherited from
 * AppTestBase, and a null from launch() is read as no screen started. Results leave the launch
 * through AppConfig statics, so the asserts read them after it returns.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppConfig;
import app.util.DatabaseHelper;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchLoadsConfigStoresAboutAndOpensTopScreen() {
        // Robolectric installs no content providers: start the process lifecycle as a device does.
        // Its libraries keep this in statics, so this is the one test of the suite that does it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Set to true beforehand so the assertFalse below proves that the launch itself clears the
        // flag, not that it was already false.
        AppConfig.inBackground = true;
        Intent next = launch();
        assertFalse(AppConfig.inBackground);
        // With no ld_home preference stored, the launch goes to the top screen;
        // homeSettingOffOpensMainScreen covers the other case.
        assertEquals(Activity_TopMain.class.getName(), next.getComponent().getClassName());
        assertEquals("https://cdn-one.example/", AppConfig.serverUrl);
        assertEquals("1.0", AppConfig.minVersionName);
        // A helper built fresh here finds data, so the launch wrote the fetched rows to the
        // database and did not only keep them in statics.
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).hasData());
        // The about row is stored by the same launch; SettingsTest.aboutShowsTheStoredRow reads it
        // back on the about screen.
        assertEquals("Sample Studio", AppConfig.aboutInfo.author);
        // consent code 101013: each digit one flag, the last the level
        assertTrue(AppConfig.statusFlag);
        assertFalse(AppConfig.cfgFlag1);
        assertTrue(AppConfig.cfgFlag4);
        assertEquals(3, AppConfig.cfgLevel);
        assertTrue(AppConfig.cfgFlag5);
    }

    @Test
    public void homeSettingOffOpensMainScreen() {
        // With ld_home false the launch sends the user to the gallery's MainActivity instead of
        // the top screen; SettingsTest sets the same key through the settings switch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ld_home", false).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void categoryLinkOpensThatCategory() {
        // The cid and cname extras on the launch intent route it to that category, and both are
        // passed on unchanged to the next screen.
        Intent next = launch(new Intent(Intent.ACTION_MAIN).putExtra("cid", "2").putExtra("cname", "Dragons"));
        assertEquals(WallpaperByCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cid"));
        assertEquals("Dragons", next.getStringExtra("cname"));
    }

    @Test
    public void offlineShowsError0AndStops() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch stops at a dialog and starts no screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(launch());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Error0: No internet"));
    }

    @Test
    public void oneServerDownFallsBackToTheOther() {
        // Requests to a host in downHosts fail, so the launch has to try the second host and then
        // keeps it as the primary base URL.
        server.downHosts.add("cdn-one.example");
        assertEquals(Activity_TopMain.class.getName(), launch().getComponent().getClassName());
        assertEquals("https://cdn-two.example/", AppConfig.primaryBaseUrl);
    }

    @Test
    public void bothServersDownShowErr01() {
        server.downHosts.add("cdn-one.example");
        server.downHosts.add("cdn-two.example");
        // With both hosts down there is nothing left to fall back to, so no screen starts and the
        // ERR01 dialog is the only result.
        assertNull(launch());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("ERR01: "));
    }

    @Test
    public void versionBelowMinimumOpensUpdateScreen() throws Exception {
        // installed 1.0: names are compared part by part, whatever their length
        server.config().put("min_version", "0.9.5");
        // 0.9.5 against the installed 1.0: the first parts are 0 and 1, and 0 < 1, so the
        // installed version is newer and the top screen opens.
        assertEquals(Activity_TopMain.class.getName(), launch().getComponent().getClassName());
        // The config is changed between two launches of one test, so the second launch fetches
        // again and sees the new minimum.
        server.config().put("min_version", "1.1");
        // 1.1 against 1.0: the first parts are equal, and the second parts give 1 > 0, so the
        // minimum is above the installed version and the update screen opens.
        assertEquals(ActivityUpdated.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void landscapeShowsBannerPortraitTheAnimation() {
        // setup() takes the splash through create, start and resume, so its views exist before the
        // orientation changes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Configuration turned = new Configuration(splash.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called directly, so the activity is not recreated and the same
        // views are checked before and after.
        splash.onConfigurationChanged(turned);
        assertEquals(View.GONE, splash.findViewById(R.id.gifView).getVisibility());
        // In landscape the animation hides and the root layout gets a background drawable, which
        // serves as the banner.
        assertNotNull(splash.findViewById(R.id.RelativeLayout1).getBackground());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        splash.onConfigurationChanged(turned);
        // Turning back to portrait shows the animation again, so the switch works in both
        // directions.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.gifView).getVisibility());
    }
}

/*
 * Exercises Activity_TopMain after a normal launch, plus the privacy and update screens. openTop()
 * launches and opens the intent that the launch returns, so each test starts on a top screen fed
 * by the same fetched config. Buttons are clicked and next() reads the intent each one starts. The
 * exit dialog is checked in each mode by changing AppConfig statics between back presses. The
 * update test registers resolvers with the shadow package manager to choose between the market
 * link and the fallback link.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppConfig;

public class TopScreenTest extends AppTestBase {
    /**
     * The launch has to end on the top screen for open() to give back an Activity_TopMain here.
     */
    Activity_TopMain openTop() throws Exception {
        return open(launch());
    }

    @Test
    public void buttonsOpenGalleryMarketPrivacyAndShare() throws Exception {
        Activity_TopMain top = openTop();
        top.galleryButton.performClick();
        assertEquals(MainActivity.class.getName(), next(top).getComponent().getClassName());
        top.rateAppButton.performClick();
        // Rating the app opens the store's details page for this package.
        assertEquals("market://details?id=" + top.getPackageName(), next(top).getDataString());
        top.privacyButton.performClick();
        assertEquals(Activity_Privacy.class.getName(), next(top).getComponent().getClassName());
        top.shareButton.performClick();
        // Share starts a chooser, and the share intent itself rides in its EXTRA_INTENT extra.
        Intent share = next(top).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + top.getPackageName()));
    }

    @Test
    public void todayGifShownAndOpensDetails() throws Exception {
        Activity_TopMain top = openTop();
        // When a GIF for today exists, the new icon shows and the banner hides.
        assertEquals(View.VISIBLE, top.newIconView.getVisibility());
        assertEquals(View.GONE, top.bannerView.getVisibility());
        // The first GIF in the list is shown as today's, and the image view's controller keeps its
        // URI.
        assertEquals(top.gifList.get(0).gifImage, top.todayGifView.controller.uri.toString());
        // The image view reports the image as set once it gets its controller, and by then the
        // progress is hidden.
        assertEquals(View.GONE, top.todayProgress.getVisibility());
        top.todayGifView.performClick();
        assertEquals(GIFsDetailsActivity.class.getName(), next(top).getComponent().getClassName());
        // Tapping hands the top screen's list to the details screen through AppConfig.gifList.
        assertEquals(top.gifList, AppConfig.gifList);
    }

    @Test
    public void noTodayGifHidesItAndItsProgress() throws Exception {
        // An empty items array leaves no GIF for today, so its view, progress and new icon all
        // hide.
        server.data.put("items", new JSONArray());
        Activity_TopMain top = openTop();
        assertEquals(View.GONE, top.todayGifView.getVisibility());
        assertEquals(View.GONE, top.todayProgress.getVisibility());
        assertEquals(View.GONE, top.newIconView.getVisibility());
    }

    @Test
    public void exitDialogModes() throws Exception {
        Activity_TopMain top = openTop();
        // As launched, back shows the text ad with adTitle; tapping the ad box opens linkUrl and
        // No closes the dialog.
        top.onBackPressed();
        Dialog text = ShadowDialog.getLatestDialog();
        assertEquals(AppConfig.adTitle, ((TextView) text.findViewById(R.id.text_ads_title)).getText().toString());
        text.findViewById(R.id.ads_box).performClick();
        assertEquals(AppConfig.linkUrl, next(top).getDataString());
        text.findViewById(R.id.button_no).performClick();
        assertFalse(text.isShowing());

        // Mode 2 shows the dialog_ads container while adView stays hidden.
        AppConfig.exitDialogMode = 2;
        top.onBackPressed();
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, banner.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.dialog_ads).getVisibility());

        // Mode 0 still shows an exit dialog with its yes button.
        AppConfig.exitDialogMode = 0;
        top.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_yes) != null);

        AppConfig.exitDialogMode = 1;
        // Mode 1 with no adTitle has nothing to show, so the ad container hides.
        AppConfig.adTitle = null;
        top.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ads).getVisibility());
        // Turning exitAdsEnabled off hides the ads even in mode 2.
        AppConfig.exitAdsEnabled = false;
        AppConfig.exitDialogMode = 2;
        top.onBackPressed();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ads).getVisibility());
    }

    @Test
    public void configurationChangeRebuildsViews() throws Exception {
        Activity_TopMain top = openTop();
        Button before = top.galleryButton;
        // The configuration is unchanged, so only the rebuild is tested: galleryButton must now be
        // a new view, the one in the current layout.
        top.onConfigurationChanged(new Configuration(top.getResources().getConfiguration()));
        assertNotSame(before, top.galleryButton);
        assertEquals(top.findViewById(R.id.button_gallery), top.galleryButton);
    }

    @Test
    public void privacyPageLoadsAndUpLeaves() {
        Activity_Privacy privacy = Robolectric.buildActivity(Activity_Privacy.class).setup().get();
        // The privacy text is HTML loaded into a WebView.
        assertTrue(shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data.contains("favourite GIFs and your settings"));
        ((androidx.appcompat.widget.Toolbar) privacy.findViewById(R.id.toolbar_privacy)).getChildAt(1).performClick();
        // Child 1 of the toolbar is taken here as its up button, and clicking it finishes the
        // screen.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void updateButtonOpensMarketOrFallback() throws Exception {
        launch();
        ActivityUpdated updated = Robolectric.buildActivity(ActivityUpdated.class).setup().get();
        // With checkActivities(true), starting an intent that no activity resolves throws, so only
        // the links registered below can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.fallbackUrl));
        // Only the fallback URL resolves, so the update button falls back to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(fallback, browser);
        updated.updateButton.performClick();
        assertEquals(AppConfig.fallbackUrl, next(updated).getDataString());

        // Once the market URL resolves as well, the button prefers it over the fallback.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl)), browser);
        updated.updateButton.performClick();
        assertEquals(AppConfig.marketUrl, next(updated).getDataString());
        // Back finishes the update screen.
        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }
}

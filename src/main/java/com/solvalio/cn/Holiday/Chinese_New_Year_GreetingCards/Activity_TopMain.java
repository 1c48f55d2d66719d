/*
 * Runs the app's home screen. initViews builds the layout, two AdManager instances and four action
 * buttons. Unless the app is ad free, it also builds a "today" GIF preview loaded by
 * TodayGifLoader. The CategoryCallback given to AdManager opens the GIF details screen for "today"
 * and turns other names into an "act_gif" action. initViews runs on creation and on every
 * configuration change delivered to the activity. Back presses open an exit dialog whose layout
 * and ads depend on AppConfig.exitDialogMode and AppConfig.exitAdsEnabled.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.k.l;

import com.facebook.drawee.view.SimpleDraweeView;

import app.listener.CategoryCallback;
import app.util.AdManager;
import app.util.AppConfig;
import app.loader.TodayGifLoader;
import app.model.GifItem;
import app.ui.ExitClickListener;
import app.ui.TopActivityCallback;
import app.ui.TopDialogCancelListener;
import app.ui.TopOpenLinkListener;

import java.util.ArrayList;

public class Activity_TopMain extends l implements View.OnClickListener {

    public Button rateAppButton;
    public Button privacyButton;
    public Button shareButton;
    public Button galleryButton;

    public AdManager adManager;

    public ImageView bannerView;
    public ImageView newIconView;

    public LinearLayout todayLayout;
    public SimpleDraweeView todayGifView;
    public ProgressBar todayProgress;
    public TodayGifLoader todayLoader;

    public ArrayList<GifItem> gifList;

    public final void initViews() {
        setContentView(R.layout.activity_topmain);

        adManager = new AdManager(this, new CategoryCallback() {
            @Override
            public void onNavigate(int categoryId, String name) {
                // For "today", gifList is copied into the shared AppConfig.gifList before the details
                // screen opens. The index is passed as "pos".
                switch (name) {
                    case "today":
                        Intent intent = new Intent(Activity_TopMain.this, GIFsDetailsActivity.class);
                        intent.putExtra("pos", categoryId);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(gifList);
                        startActivity(intent);
                        break;

                    // Every name other than "today" becomes the "act_gif" action.
                    default:
                        adManager.performAction("act_gif");
                        break;
                }
            }

            @Override
            public void updateWindowMode() {
                // isInMultiWindowMode exists only from API 24, so on older devices
                // AppConfig.isInMultiWindow keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConfig.isInMultiWindow = isInMultiWindowMode();
                }
            }
        });

        // A second AdManager, built without a callback, serves only the banner; the one holding
        // the callback loads the interstitial.
        AdManager adManager2 = new AdManager(this);
        // With no pending GIF id, the pending index resets to 0; a non-empty id keeps its index.
        if ((AppConfig.pendingGifId == null) || AppConfig.pendingGifId.isEmpty()) {
            AppConfig.pendingIndex = 0;
        }
        LinearLayout adLayout = findViewById(R.id.adView);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adManager2.loadBanner(adLayout, adPlaceholder);
        adManager.loadInterstitial();

        galleryButton = (Button)findViewById(R.id.button_gallery);
        rateAppButton = (Button)findViewById(R.id.button_rateapp);
        privacyButton = (Button)findViewById(R.id.button_privacy);
        shareButton = (Button)findViewById(R.id.button_share);

        galleryButton.setOnClickListener(this);
        rateAppButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // When ad free, none of the today views, gifList or todayLoader are assigned by this call.
        if (!adManager.isAdFree()) {
            bannerView = (ImageView) findViewById(R.id.banner);
            newIconView = (ImageView) findViewById(R.id.new_icon);
            todayLayout = (LinearLayout) findViewById(R.id.textToday);

            newIconView.setVisibility(View.GONE);
            todayLayout.setVisibility(View.GONE);

            gifList = new ArrayList<>();
            todayGifView = (SimpleDraweeView)findViewById(R.id.iv_home_today_gif);
            todayGifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name "today" matches the case handled in the CategoryCallback's
                    // onNavigate switch.
                    adManager.openWithAd(0,"today", 3, AppConfig.todayCategory);
                }
            });

            todayProgress = (ProgressBar) findViewById(R.id.pb_today);
            todayLoader = new TodayGifLoader(new TopActivityCallback(this));
            // The query is the server URL plus the home path with "&today" appended: base S and
            // path P give S + P + "&today".
            String query = AppConfig.serverUrl + AppConfig.homeUrl;
            query += "&today";
            String version = AppConfig.appVersion;

            todayLoader.execute(new String[] { query });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // adManager is set by initViews during onCreate, which runs before onResume.
        adManager.onResumeAds();
    }

    @Override
    public void onBackPressed() {
        // choice records the layout used: 1 for custom_exit_dialog, 2 for the banner variant. In
        // the default case it comes from pickRandom(1, 2), and any result other than 1 selects the
        // banner layout.
        int choice = 0;
        Dialog exitDialog = new Dialog(this);

        switch (AppConfig.exitDialogMode) {
            case 1: {
                choice = 1;
                exitDialog.setContentView(R.layout.custom_exit_dialog);
                break;
            }
            case 2: {
                choice = 2;
                exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                break;
            }
            default: {
                choice = adManager.pickRandom(1, 2);
                if (choice == 1)
                    exitDialog.setContentView(R.layout.custom_exit_dialog);
                else
                    exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                break;
            }
        }

        Button yesButton = (Button) exitDialog.findViewById(R.id.button_yes);
        Button noButton = (Button) exitDialog.findViewById(R.id.button_no);

        yesButton.setOnClickListener(new ExitClickListener(this));
        noButton.setOnClickListener(new TopDialogCancelListener(this, exitDialog));

        RelativeLayout adsLayout = (RelativeLayout)exitDialog.findViewById(R.id.dialog_ads);
        // Mode 1 always yields choice 1 and mode 2 yields choice 2, so the branches follow choice.
        // Example: mode 0 with pickRandom returning 1 shows the text ad only if adTitle and
        // linkUrl are both set. Returning 2 instead hands the dialog's ad frame to showDialogAds.
        if (AppConfig.exitAdsEnabled) {
            if ((AppConfig.exitDialogMode == 1) || (choice == 1)) {
                if ((AppConfig.adTitle == null) || (AppConfig.linkUrl == null)) {
                    adsLayout.setVisibility(View.GONE);
                } else {
                    TextView textAdsTitle = (TextView) exitDialog.findViewById(R.id.text_ads_title);
                    TextView textAdsBody = (TextView) exitDialog.findViewById(R.id.text_ads_body);

                    LinearLayout adsBox = (LinearLayout) exitDialog.findViewById(R.id.ads_box);

                    textAdsTitle.setText(AppConfig.adTitle);
                    textAdsBody.setText(AppConfig.adBody);
                    adsBox.setOnClickListener(new TopOpenLinkListener(this));
                }
            } else if ((AppConfig.exitDialogMode == 2) || (choice == 2)) {
                LinearLayout adLayout = (LinearLayout) exitDialog.findViewById(R.id.adView);
                FrameLayout adPlaceholder = (FrameLayout) exitDialog.findViewById(R.id.fl_adplaceholder);
                adManager.showDialogAds(adPlaceholder, adLayout);
            }
        } else {
            // With exit ads disabled, the whole dialog_ads area is hidden.
            adsLayout.setVisibility(View.GONE);
        }
        exitDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // initViews calls setContentView and builds new AdManager instances, so each delivered
        // configuration change rebuilds the screen and, when not ad free, restarts the today
        // loader.
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.button_gallery:
                // The gallery button passes the inverse of AppConfig.galleryLocked as the last
                // argument; the other buttons map to named actions passed to performAction.
                adManager.openWithAd(0, "",1, !AppConfig.galleryLocked);
                break;

            case R.id.button_rateapp:
                adManager.performAction("rateapp");
                break;

            case R.id.button_privacy:
                adManager.performAction("privacy");
                break;

            case R.id.button_share:
                adManager.performAction("shareapp");
                break;

            default:
                break;
        }
    }
}

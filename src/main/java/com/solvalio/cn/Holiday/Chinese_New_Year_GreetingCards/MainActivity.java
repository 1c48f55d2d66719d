/*
 * Hosts the gallery: on create it puts HomeFragment2 into frame_layout. onBackPressed relies on
 * isHome alone, so any code that swaps another fragment into frame_layout has to clear it for back
 * to return to the home fragment. Only when already home does back show an exit dialog, which
 * carries an ad from AppConfig when exit ads are enabled and an ad title and link are set.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.l;

import app.ui.DialogCancelListener;
import app.ui.HomeFragment2;
import app.ui.OpenLinkListener;
import app.util.AdManager;
import app.util.AppConfig;

/** The gallery: HomeFragment2 in frame_layout, or the categories it swaps in. */
public class MainActivity extends l {
    /**
     * Static and reassigned by every onCreate, so it refers to the toolbar of the newest
     * MainActivity; it is null until one has been created.
     */
    public static Toolbar toolbar;
    public static boolean isHome = true;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adManager = new AdManager(this);
        toolbar = findViewById(R.id.toolbar_main);
        N(toolbar);
        // Must come after toolbar is assigned, because showHome sets its title.
        showHome();
    }

    public void showHome() {
        isHome = true;
        toolbar.setTitle(R.string.app_name);
        // replace drops whatever fragment was in frame_layout; commit schedules the change on the
        // main thread instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new HomeFragment2()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search, favourite, rate and share items are handled by HomeFragment2.
        switch (item.getItemId()) {
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
            case R.id.nav_privacy:
                adManager.performAction("privacy");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Away from home, back only swaps the home fragment in again and returns without closing
        // anything.
        if (!isHome) {
            showHome();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_exit_dialog);
        dialog.findViewById(R.id.button_yes).setOnClickListener(v -> finish());
        dialog.findViewById(R.id.button_no).setOnClickListener(new DialogCancelListener(this, dialog));
        // The ad block is hidden unless exit ads are on and both adTitle and linkUrl are set;
        // adBody is not checked.
        if (!AppConfig.exitAdsEnabled || AppConfig.adTitle == null || AppConfig.linkUrl == null) {
            dialog.findViewById(R.id.dialog_ads).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.text_ads_title)).setText(AppConfig.adTitle);
            ((TextView) dialog.findViewById(R.id.text_ads_body)).setText(AppConfig.adBody);
            dialog.findViewById(R.id.ads_box).setOnClickListener(new OpenLinkListener(this));
        }
        dialog.show();
    }
}

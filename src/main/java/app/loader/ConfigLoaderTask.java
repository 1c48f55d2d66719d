/*
 * Fetches the server config on a background thread, copies its fields into the static AppConfig
 * settings, and reports success to a SplashListener on the main thread. onStart runs before the
 * fetch and onLoaded runs after it. The result is true only when the text parses as JSON and has
 * an about object, server_url and home_url. Other keys fall back to org.json defaults (empty
 * strings, 0 and false) unless a default is given.
 */
package app.loader;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener.SplashListener;
import app.model.AboutInfo;
import app.util.AppConfig;
import app.util.JsonUtils;

/**
 * Loads the config file &lt;primaryBaseUrl&gt;&lt;packageName&gt;&lt;primarySuffix&gt; into AppConfig and
 * tells the listener whether that worked.
 */
public class ConfigLoaderTask extends AsyncTask<String, Void, Boolean> {
    public final SplashListener listener;

    public ConfigLoaderTask(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // The URL is the three AppConfig parts joined with no separator, so base "B", package
            // "P" and suffix "S" give "BPS". Those fields must be set before execute, and the
            // params passed to execute are not read.
            JSONObject c = new JSONObject(JsonUtils.getJsonString(AppConfig.primaryBaseUrl + AppConfig.packageName + AppConfig.primarySuffix));
            // A missing about object throws here, before any AppConfig field changes.
            JSONObject a = c.getJSONObject("about");
            AboutInfo info = new AboutInfo();
            info.name = a.optString("name");
            info.logo = a.optString("logo");
            info.version = a.optString("version");
            info.author = a.optString("author");
            info.contact = a.optString("contact");
            info.email = a.optString("email");
            info.website = a.optString("website");
            info.desc = a.optString("desc");
            info.developed = a.optString("developed");
            info.privacy = a.optString("privacy");
            // aboutInfo is replaced before the required server_url and home_url are read. A config
            // that lacks either still changes aboutInfo while the task reports false.
            AppConfig.aboutInfo = info;
            AppConfig.serverUrl = c.getString("server_url");
            AppConfig.homeUrl = c.getString("home_url");
            AppConfig.listUrl = c.optString("list_url");
            AppConfig.catUrl = c.optString("cat_url");
            AppConfig.catItemsUrl = c.optString("cat_items_url");
            AppConfig.searchUrl = c.optString("search_url");
            AppConfig.rateUrl = c.optString("rate_url");
            // An absent app_name takes the about name, which is itself an empty string when the
            // about object has no name.
            AppConfig.appName = c.optString("app_name", info.name);
            AppConfig.buildNumber = c.optInt("build_number");
            AppConfig.buildSuffix = c.optString("build_suffix");
            AppConfig.adBanner = c.optString("ad_banner");
            AppConfig.adInter = c.optString("ad_inter");
            AppConfig.isBanner = c.optBoolean("is_banner");
            AppConfig.isInter = c.optBoolean("is_inter");
            AppConfig.adClick = c.optInt("ad_click");
            AppConfig.adInterval = c.optBoolean("ad_interval");
            AppConfig.adAppKey = c.optString("ad_app_key");
            AppConfig.adBannerKey = c.optString("ad_banner_key");
            AppConfig.adInterstitialKey = c.optString("ad_inter_key");
            AppConfig.mopubAdUnitId = c.optString("mopub_unit");
            AppConfig.publisherId = c.optString("publisher_id");
            AppConfig.consentCode = c.optString("consent_code");
            AppConfig.minSdkVersion = c.optInt("min_sdk");
            AppConfig.minVersionName = c.optString("min_version");
            AppConfig.marketUrl = c.optString("market_url");
            AppConfig.fallbackUrl = c.optString("fallback_url");
            // linkUrl and adTitle stay null when absent, unlike the other strings, which become
            // empty.
            AppConfig.linkUrl = c.optString("link_url", null);
            AppConfig.adTitle = c.optString("ad_title", null);
            AppConfig.adBody = c.optString("ad_body", "");
            AppConfig.exitDialogMode = c.optInt("exit_dialog");
            AppConfig.exitAdsEnabled = c.optBoolean("exit_ads");
            // The search menu is on unless the config turns it off.
            AppConfig.showSearchMenu = c.optBoolean("show_search", true);
            AppConfig.homeHidden = c.optBoolean("home_hidden");
            AppConfig.galleryLocked = c.optBoolean("gallery_locked");
            AppConfig.todayCategory = c.optBoolean("today_ad");
            return true;
        } catch (JSONException e) {
            // Only JSON errors end here, and the listener then gets false.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        listener.onLoaded(loaded);
    }
}

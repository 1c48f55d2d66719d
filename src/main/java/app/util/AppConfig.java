/*
 * Holds process-wide state as static fields that classes read and write directly. The config load
 * fills the server-driven values, and the database can restore aboutInfo. Screens hand data to
 * each other through searchText and the two shared lists. The fields carry no synchronisation; the
 * background config load finishes writing them before its listener is told.
 */
package app.util;

import app.model.AboutInfo;
import app.model.GifItem;
import app.model.WallItem;

import java.util.ArrayList;

/**
 * Process-wide settings: the device facts read at start-up, the values of the server config that
 * ConfigLoaderTask loads, and the lists the detail screens page through.
 */
public class AppConfig {
    /**
     * Log tag used by AdManager.logStep.
     */
    public static String appTag = "GreetingCards";
    public static String sessionTag = "";
    public static String adProvider = "admob";
    public static String requestMode = "get";
    public static boolean logEnabled;
    public static boolean debugMode;
    public static boolean verEnabled;
    public static boolean cfgFlag0;
    public static boolean cfgFlag1;
    public static boolean cfgFlag2;
    public static boolean cfgFlag3;
    public static boolean cfgFlag4;
    public static boolean cfgFlag5;
    public static int cfgLevel;
    public static boolean statusFlag;

    // Device and build facts
    public static int versionCode;
    public static String versionName = "";
    /**
     * Middle part of the config URL that ConfigLoaderTask builds.
     */
    public static String packageName = "";
    public static int sdkVersion;
    public static String countryIso = "";
    public static String networkType = "";
    public static int versionMajor;
    public static int versionMinor;
    public static int versionBuild;
    public static int versionPatch;
    public static boolean inBackground;
    public static boolean isInMultiWindow;

    // Config servers
    public static String primaryBaseUrl = "";
    /**
     * The config URL is primaryBaseUrl, packageName and primarySuffix joined in that order.
     */
    public static String primarySuffix = "";
    public static String secondaryBaseUrl = "";
    public static String secondarySuffix = "";
    public static String fallbackBaseUrl = "";
    public static String selectedSuffix = "";
    public static int serverIndex;

    // Loaded from the server config
    public static AboutInfo aboutInfo = new AboutInfo();
    /**
     * Set from app_name, or from the about name when app_name is absent.
     */
    public static String appName = "";
    public static String appVersion = "";
    public static int buildNumber;
    public static String buildSuffix = "";
    public static String adBanner = "";
    public static String adInter = "";
    public static boolean isBanner;
    public static boolean isInter;
    public static int adClick;
    public static boolean adInterval;
    public static String adAppKey = "";
    public static String adBannerKey = "";
    public static String adInterstitialKey = "";
    public static String mopubAdUnitId = "";
    public static String publisherId = "";
    public static String consentCode = "";
    /**
     * Holds a ConsentStatus name such as "PERSONALIZED", written by the consent form and the
     * update listener. It stays "UNKNOWN" until one of them runs.
     */
    public static String consentStatus = "UNKNOWN";
    public static int minSdkVersion;
    public static String minVersionName = "";
    public static String marketUrl = "";
    public static String fallbackUrl = "";
    /**
     * linkUrl and adTitle stay null when the config lacks them, so readers must check for null.
     */
    public static String linkUrl;
    public static String adTitle;
    public static String adBody;
    public static int exitDialogMode;
    public static boolean exitAdsEnabled;
    /**
     * Defaults to true here and in the config load.
     */
    public static boolean showSearchMenu = true;
    public static boolean homeHidden;
    public static boolean galleryLocked;
    public static boolean todayCategory;
    /**
     * Base of the request URLs; GifListFragment appends catUrl to it.
     */
    public static String serverUrl = "";
    public static String homeUrl = "";
    public static String listUrl = "";
    public static String catUrl = "";
    public static String catItemsUrl = "";
    public static String searchUrl = "";
    public static String rateUrl = "";

    // Screen state
    public static boolean homeEnabled = true;
    public static boolean homeLoaded;
    /**
     * Carries the query from the search box to SearchGIFActivity.
     */
    public static String searchText = "";
    public static String pendingGifId;
    public static int pendingIndex;
    /**
     * The list is final, so it is cleared and refilled rather than replaced. FavouriteGifFragment
     * fills it before the detail screen opens with an index into it.
     */
    public static final ArrayList<GifItem> gifList = new ArrayList<>();
    public static final ArrayList<WallItem> wallpaperList = new ArrayList<>();
}

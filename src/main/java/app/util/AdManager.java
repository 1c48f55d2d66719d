package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_Privacy;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.FavouriteActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.MainActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;

import java.util.Random;

import app.listener.CategoryCallback;
import app.listener.CategoryListener;

/**
 * Screen helper: network check, dialogs and snackbars, the app-wide actions (rate, share,
 * favourites, privacy, gallery), and the ad places. The ad services never fill, so banners stay
 * collapsed and a navigation that could show an interstitial goes on at once.
 */
public class AdManager {
    public final Context context;
    public final CategoryCallback callback;
    public final CategoryListener listener;
    public final SharedPreferences preferences;
    public final Random random = new Random();

    /**
     * Leaves callback null, so openWithAd must not be called on this instance.
     */
    public AdManager(Context context) {
        this(context, null, null);
    }

    public AdManager(Context context, CategoryCallback callback) {
        this(context, callback, null);
    }

    public AdManager(Context context, CategoryCallback callback, CategoryListener listener) {
        this.context = context;
        this.callback = callback;
        this.listener = listener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isNetworkAvailable() {
        // No active network gives null info, which counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A random number from min to max, both ends included. */
    public int pickRandom(int min, int max) {
        // max must be at least min, or nextInt throws. pickRandom(3, 5) gives 3, 4 or 5.
        return min + random.nextInt(max - min + 1);
    }

    /** An error the user can only confirm; confirming closes the screen. */
    public void showError(String title, String message) {
        // context must be an Activity, because the OK button casts it in order to finish it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((Activity) context).finish())
                .show();
    }

    public void logStep(String step, String stage) {
        Log.d(AppConfig.appTag, stage + ": " + step);
    }

    /** Starts the ad session of a launch: the interstitial is requested again. */
    public void initSession() {
        loadInterstitial();
    }

    /** Requests an interstitial; the ad service never fills one. */
    public void loadInterstitial() {
    }

    public void onResumeAds() {
    }

    /** Ads are on: the app sells no ad-free version. */
    public boolean isAdFree() {
        return false;
    }

    /**
     * Navigates through the callback. With showAd an interstitial would come first; none is ever
     * filled, so the navigation goes on at once.
     */
    public void openWithAd(int position, String type, int placement, boolean showAd) {
        // Requires a non-null callback. The window mode is updated first, then the navigation
        // runs.
        callback.updateWindowMode();
        callback.onNavigate(position, type);
    }

    /** The actions shared by the menus and the top screen's buttons. */
    public void performAction(String action) {
        // An unknown action does nothing.
        switch (action) {
            case "act_gif":
                context.startActivity(new Intent(context, MainActivity.class));
                break;
            case "favorite":
                context.startActivity(new Intent(context, FavouriteActivity.class));
                break;
            case "privacy":
                context.startActivity(new Intent(context, Activity_Privacy.class));
                break;
            case "rateapp":
                // Opens the store page for this app's own package name.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                break;
            case "shareapp":
                // The shared text is the app name, a newline, then this store link.
                String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + link);
                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
                break;
            default:
                break;
        }
    }

    public void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    /** A banner is never filled, so its area stays collapsed. */
    public void loadBanner(LinearLayout adLayout, FrameLayout placeholder) {
        adLayout.setVisibility(View.GONE);
        placeholder.setVisibility(View.GONE);
    }

    public void showDialogAds(FrameLayout placeholder, LinearLayout adLayout) {
        loadBanner(adLayout, placeholder);
    }

    public void applyWindowFlags(Window window) {
        // applyWindowTheme's status bar colour is drawn only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public void applyWindowTheme(Window window) {
        window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
    }

    /** "0" asks the ad services for non-personalised ads, "1" for personalised ones. */
    public void setAdsMode(String mode) {
        preferences.edit().putString("ads_mode", mode).apply();
    }

    public void setConsentSaved(boolean saved) {
        // ConsentForm stores true only for a personalised choice.
        preferences.edit().putBoolean("consent_saved", saved).apply();
    }
}

/*
 * Handles the reply to a wallpaper rating request for WallPaperDetailsActivity: showProgress shows
 * the given progress dialog, and onRatingResult reports the outcome, updates the current
 * wallpaper's stored rating and count, then closes both the rate dialog and the progress dialog.
 */
package app.ui;

import android.app.ProgressDialog;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.WallPaperDetailsActivity;

import app.listener.RatingListener;
import app.util.AppConfig;

public class RatingCallback implements RatingListener
{
    public final WallPaperDetailsActivity activity;
    public final ProgressDialog dialog;

    @Override
    public void onRatingResult(String jstatus, String jmsg, float rating)
    {
        // jstatus must be non-null; any value other than "true" shows the thanks text instead of
        // the server message.
        if (jstatus.equals("true"))
        {
            this.activity.adManager.showSnackbar(this.activity.coordinatorLayout, jmsg);
            // A message containing "already" leaves the stored values and the rating bar
            // untouched.
            if (!jmsg.contains("already"))
            {
                AppConfig.wallpaperList.get(this.activity.viewPager.getCurrentItem()).rate = String.valueOf(rating);
                // totalRate must hold an integer string; for example "12" becomes "13".
                AppConfig.wallpaperList.get(this.activity.viewPager.getCurrentItem()).totalRate = String.valueOf(1 + Integer.parseInt(AppConfig.wallpaperList.get(this.activity.viewPager.getCurrentItem()).totalRate));
                this.activity.ratingBar.setRating(rating);
            }
        }
        else
        {
            this.activity.adManager.showSnackbar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.thanks_for_rating));
        }
        this.activity.rateDialog.dismiss();
        // The progress dialog is dismissed only if still showing, so a result arriving after it
        // closed causes no second dismiss.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void showProgress()
    {
        this.dialog.show();
    }

    public RatingCallback(WallPaperDetailsActivity wallPaperDetailsActivity,
                          ProgressDialog progressDialog)
    {
        this.activity = wallPaperDetailsActivity;
        this.dialog = progressDialog;
    }
}

/*
 * Submits the star rating chosen in WallPaperDetailsActivity for the wallpaper at the view pager's
 * current position. A zero rating or no network only shows a snackbar. Otherwise a
 * RatingSubmitTask is created with a RatingCallback holding a new progress dialog, stored on the
 * activity, and started with a URL carrying the wallpaper id, the device's Android ID and the
 * rating.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.WallPaperDetailsActivity;

import app.loader.RatingSubmitTask;
import app.util.AppConfig;
import common.text.UrlBuilder;

public class RatingSubmitListener implements View.OnClickListener
{
    public final WallPaperDetailsActivity activity;
    public final RatingBar ratingBar;

    @Override
    public void onClick(View view)
    {
        int i = 1;
        // A rating of exactly 0 means no stars were chosen, so the user is prompted and nothing is
        // sent.
        if (this.ratingBar.getRating() == 0.0F)
        {
            i = 0;
            this.activity.adManager.showSnackbar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.enter_rating));
        }
        if (i != 0) {
            if (this.activity.adManager.isNetworkAvailable())
            {
                final String rating = String.valueOf(this.ratingBar.getRating());
                final ProgressDialog dialog = new ProgressDialog(this.activity);
                dialog.setMessage(this.activity.getResources().getString(R.string.loading));
                // The dialog is passed into the callback so it can be shown and later dismissed
                // when the result arrives.
                this.activity.rateTask = new RatingSubmitTask(new RatingCallback(this.activity, dialog));
                final String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
                final AsyncTask task = this.activity.rateTask;
                final StringBuilder builder = new StringBuilder();
                builder.append(AppConfig.serverUrl);
                builder.append(AppConfig.rateUrl);
                // Example: wallpaper id "15", rating 4.0f gives serverUrl + rateUrl +
                // "15&device_id=" + the Android ID + "&rate=4.0".
                UrlBuilder.appendAll(builder, AppConfig.wallpaperList.get(this.activity.viewPager.getCurrentItem()).id, "&device_id=", deviceId, "&rate=");
                task.execute(new String[] { builder.append(rating).toString() });
                return;
            }
            else 
            {
                this.activity.adManager.showSnackbar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.internet_not_connected));
                return;

            }
        }
    }

    public RatingSubmitListener(final WallPaperDetailsActivity activity, final RatingBar ratingBar)
    {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }
}

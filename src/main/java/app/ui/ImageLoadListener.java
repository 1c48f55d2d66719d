/*
 * Attached by TodayGifLoader to the today GIF request. Its d method hides the today spinner when a
 * result arrives, and onFailure does nothing.
 */
package app.ui;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

public class ImageLoadListener extends d.e.g.d.d_2 {
    public final Activity_TopMain activity;

    public ImageLoadListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str, Throwable th) {
    }

    @Override
    public void d( String id, Object result, Animatable animatable) {
        activity.todayProgress.setVisibility(View.GONE);
    }
}

/*
 * TodayGifListener that only carries the top activity; TodayGifLoader casts its callback to this
 * type to reach the activity's views.
 */
package app.ui;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

import app.listener.TodayGifListener;

public class TopActivityCallback implements TodayGifListener {
    public final Activity_TopMain activity;

    public TopActivityCallback(Activity_TopMain activity) {
        this.activity = activity;
    }
}

/*
 * Click handler that finishes the top activity and then ends the whole process with
 * System.exit(0), so other activities and running tasks stop too.
 */
package app.ui;

import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

public class ExitClickListener implements View.OnClickListener {
    public final Activity_TopMain activity;

    public ExitClickListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        System.exit(0);
    }
}

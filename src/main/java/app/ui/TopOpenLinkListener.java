/*
 * Click handler that opens AppConfig.linkUrl from the top activity with an ACTION_VIEW intent. The
 * URL is read on each click, so changes to the static field apply right away.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

import app.util.AppConfig;

public class TopOpenLinkListener implements View.OnClickListener {
    public final Activity_TopMain activity;

    public TopOpenLinkListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.linkUrl));
        activity.startActivity(viewIntent);
    }
}

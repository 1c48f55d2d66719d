/*
 * Click handler that opens AppConfig.linkUrl with an ACTION_VIEW intent, letting the system choose
 * an app. The field is read on each click, so later changes to it take effect.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.MainActivity;

import app.util.AppConfig;

public class OpenLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.linkUrl));
        activity.startActivity(viewIntent);
    }
}

/*
 * Click handler that cancels its dialog, which also runs any cancel listener set on it. The stored
 * top activity is not used by onClick.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

public class TopDialogCancelListener implements View.OnClickListener {
    public final Activity_TopMain activity;
    public final Dialog dialog;

    public TopDialogCancelListener(Activity_TopMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

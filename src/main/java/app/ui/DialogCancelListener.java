/*
 * Click handler that cancels its dialog, which also runs any cancel listener set on that dialog.
 * The stored activity is not used by onClick.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.MainActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogCancelListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

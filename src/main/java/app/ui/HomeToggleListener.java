/*
 * Handles the home switch in settings. It saves the state under the "ld_home" preference, copies
 * it to AppConfig.homeEnabled and updates the label's text and color to match.
 */
package app.ui;

import android.widget.CompoundButton;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SettingActivity;

import app.util.AppConfig;
import app.util.PrefsEditor;

public class HomeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;

    public HomeToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() writes the preference asynchronously, but the static flag changes at once, so
        // code reading AppConfig sees the new value in this session. The two branches differ only
        // in value, text and color.
        if (isChecked) {
            PrefsEditor prefs = settingActivity.prefsHelper;
            prefs.editor.putBoolean("ld_home", true);
            prefs.editor.apply();
            AppConfig.homeEnabled=true;
            settingActivity.homeText.setText("Turn ON");
            settingActivity.homeText.setTextColor(settingActivity.getResources().getColor(R.color.fbutton_color_green_sea));
        } else {
            PrefsEditor prefs = settingActivity.prefsHelper;
            prefs.editor.putBoolean("ld_home", false);
            prefs.editor.apply();
            AppConfig.homeEnabled=false;
            settingActivity.homeText.setText("Turn OFF");
            settingActivity.homeText.setTextColor(settingActivity.getResources().getColor(R.color.red));
        }
    }
}

/*
 * Holds the app's default shared preferences and one editor taken from them at construction;
 * changes made through editor are saved only after apply or commit is called on it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings and one editor for them. */
public class PrefsEditor {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsEditor(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }
}

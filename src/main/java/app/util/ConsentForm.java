/*
 * Asks the user in a dialog whether to see personalised ads. It records the choice in AppConfig,
 * the consent library and the default preferences, then runs the completion callback.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/** The app's own consent dialog: personalised ads or not. The choice is kept, then the callback runs. */
public class ConsentForm {
    public final Context context;
    public final ConsentFormCallback callback;
    public AdManager adManager;

    public ConsentForm(Context context, ConsentFormCallback callback) {
        this.context = context;
        this.callback = callback;
        this.adManager = new AdManager(context);
    }

    public void show() {
        // The dialog is not cancelable, so it closes only through one of its two choices.
        new AlertDialog.Builder(context).setTitle("Ads").setCancelable(false)
                .setMessage("Ads keep this app free. Show ads picked for you?")
                .setPositiveButton("Personalized ads", (d, w) -> choose(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalized ads", (d, w) -> choose(ConsentStatus.NON_PERSONALIZED))
                .show();
    }

    public void choose(ConsentStatus status) {
        boolean personalized = status == ConsentStatus.PERSONALIZED;
        // Stores the enum name, for example "NON_PERSONALIZED".
        AppConfig.consentStatus = status.name();
        ConsentInformation.d(context).i(status, "form");
        // The personalised choice maps to "1", and anything else to "0".
        adManager.setAdsMode(personalized ? "1" : "0");
        // consent_saved is true only for the personalised choice.
        adManager.setConsentSaved(personalized);
        // The callback runs after the preference writes are queued by apply, which saves them
        // asynchronously.
        callback.onFormComplete();
    }
}

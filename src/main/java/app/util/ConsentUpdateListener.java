package app.util;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

/** Asks through the form while the status is unknown; a known status completes at once. */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final ConsentForm form;

    public ConsentUpdateListener(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        // Only UNKNOWN asks the user. A known status is copied to AppConfig.
        if (status == ConsentStatus.UNKNOWN) {
            form.show();
        } else {
            AppConfig.consentStatus = status.name();
            form.callback.onFormComplete();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // A failed update goes on without asking and leaves consentStatus unchanged.
        form.callback.onFormComplete();
    }
}

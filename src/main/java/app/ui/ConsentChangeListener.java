/*
 * Receives MoPub consent-status changes for the splash screen and leaves them unhandled, dropping
 * the old and new status and the personal-information flag.
 */
package app.ui;

import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SplashActivity;

/** MoPub consent callback that does nothing with the change. */
public class ConsentChangeListener implements ConsentStatusChangeListener {
    public final SplashActivity activity;

    public ConsentChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStateChange(String oldStatus, String newStatus, boolean canCollectPersonalInformation) {
    }
}

package app.ui;

import com.mopub.common.SdkInitializationListener;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SplashActivity;

/** MoPub start-up callback that does nothing once the SDK is ready. */
public class SdkInitListener implements SdkInitializationListener {
    public final SplashActivity activity;

    public SdkInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: SDK readiness starts nothing from this listener.
     */
    @Override
    public void onInitializationFinished() {
    }
}

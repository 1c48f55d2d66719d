/*
 * Implements c_2 with an empty a method, so the value it receives is discarded and the stored
 * activity is never read.
 */
package app.ui;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SplashActivity;

import d.f.b.a.a.w.b_2;
import d.f.b.a.a.w.c_2;

public class AdLoadListener implements c_2 {
    public final SplashActivity activity;

    public AdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 ad) {
    }
}

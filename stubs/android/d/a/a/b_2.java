package d.a.a;

import android.content.Context;

/** Plain stand-in for a second ad network's start-up (an ad service, not rebuilt): it fills nothing. */
public class b_2 {
    public static void e(Context context, Object options, String appKey, String bannerKey, String interstitialKey) {
    }
}

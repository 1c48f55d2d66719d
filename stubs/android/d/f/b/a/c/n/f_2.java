package d.f.b.a.c.n;

import android.util.Log;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): its log. */
public class f_2 {
    public static void z3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void r3(String message) {
        Log.i("Ads", message);
    }

    public static void S3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

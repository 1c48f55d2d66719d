package d.f.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the main-thread handler. */
public class id0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}

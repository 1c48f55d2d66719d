package d.f.b.a.f.a;

import android.content.Context;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the flag table; j3 is "initialization available". */
public class ft {
    public static final ws<Boolean> j3 = new ws<>(true);

    public static void a(Context context) {
    }
}

package d.f.b.a.f.a;

import android.content.Context;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the adapter registry. */
public class o30 {
    public static o30 b;

    public void a(Context context, String appId) {
    }
}

package e.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** Stand-in for the shrunk name of CalligraphyContextWrapper: a(Context) is wrap. */
public class g_2 {
    public static ContextWrapper a(Context base) {
        return CalligraphyContextWrapper.wrap(base);
    }
}

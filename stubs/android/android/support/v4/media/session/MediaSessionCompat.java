package android.support.v4.media.session;

import android.os.Trace;

/** Stand-in for the shrunk tracing helper: c0() is Trace.isEnabled. */
public class MediaSessionCompat {
    public static boolean c0() {
        return Trace.isEnabled();
    }
}

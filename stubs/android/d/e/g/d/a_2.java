package d.e.g.d;

import android.net.Uri;

/** Plain stand-in for a Fresco drawee controller: the image address, its listener and autoplay. */
public class a_2 {
    public final Uri uri;
    public final d_2 listener;
    public final boolean autoplay;

    /**
     * Only keeps the address: nothing loads it and the listener is never called, unlike Fresco,
     * which fetches the image once the controller is attached.
     */
    public a_2(Uri uri, d_2 listener, boolean autoplay) {
        this.uri = uri;
        this.listener = listener;
        this.autoplay = autoplay;
    }
}

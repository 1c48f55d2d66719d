package d.e.g.d;

import android.net.Uri;

/** Plain stand-in for Fresco's controller builder: a(Uri) setUri, h listener, k autoplay, b() build. */
public class b_2 {
    public Uri uri;
    public d_2 h;
    public boolean k;

    public b_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    public a_2 b() {
        return new a_2(uri, h, k);
    }
}

package d.f.b.a.f.a;

import d.f.b.a.a.w.b_2;
import d.f.b.a.a.w.c_2;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): tells a listener that start-up is over. */
public class sr implements Runnable {
    public final c_2 listener;

    public sr(vr manager, c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new b_2());
    }
}

package d.f.b.a.f.a;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): a settings manager callback. */
public class ur {
    public final vr manager;

    public ur(vr manager) {
        this.manager = manager;
    }
}

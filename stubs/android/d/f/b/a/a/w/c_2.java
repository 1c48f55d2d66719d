package d.f.b.a.a.w;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the initialization-complete listener. */
public interface c_2 {
    void a(b_2 status);
}

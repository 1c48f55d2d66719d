package d.f.b.a.a.w;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the initialization status. */
public class b_2 {
}

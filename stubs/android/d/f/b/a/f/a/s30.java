package d.f.b.a.f.a;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the mediation adapter creator. */
public class s30 {
}

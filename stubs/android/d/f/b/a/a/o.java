package d.f.b.a.a;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the request configuration, -1 meaning unset. */
public class o {
    public int a = -1;
    public int b = -1;
}

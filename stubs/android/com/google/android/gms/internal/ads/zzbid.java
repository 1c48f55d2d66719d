package com.google.android.gms.internal.ads;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the request configuration parcel. */
public class zzbid {
    public final d.f.b.a.a.o configuration;

    public zzbid(d.f.b.a.a.o configuration) {
        this.configuration = configuration;
    }
}

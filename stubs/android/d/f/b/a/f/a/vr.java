package d.f.b.a.f.a;

import android.content.Context;
import android.os.RemoteException;

import d.f.b.a.a.w.c_2;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the settings manager; its client does nothing, so no ad ever fills. */
public class vr {
    public static final vr instance = new vr();
    public final Object b_4 = new Object();
    public final List<c_2> a = new ArrayList<>();
    public final d.f.b.a.a.o f = new d.f.b.a.a.o();
    public boolean d_4;
    public boolean e;
    public Client c;
    public tr g;

    public static vr a() {
        return instance;
    }

    public void c() {
    }

    public void d(Context context) {
        c = new Client();
    }

    public String b() {
        return "0";
    }

    public static class Client {
        public void Y2(ur listener) throws RemoteException {
        }

        public void u4(s30 adapter) throws RemoteException {
        }

        public void a() throws RemoteException {
        }

        public void H2(String appId, d.f.b.a.d.b_2<?> wrapper) throws RemoteException {
        }

        public void N2(com.google.android.gms.internal.ads.zzbid parcel) throws RemoteException {
        }
    }
}

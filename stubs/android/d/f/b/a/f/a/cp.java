package d.f.b.a.f.a;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): the flag reader: d.c.a(flag) is the flag's value. */
public class cp {
    public static final cp d = new cp();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(ws<T> flag) {
            return flag.value;
        }
    }
}

package d.f.b.a.d;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): an object wrapper. */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}

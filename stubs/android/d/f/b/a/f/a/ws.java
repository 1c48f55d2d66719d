package d.f.b.a.f.a;

/** Plain stand-in for a Google Mobile Ads internal (an ad service, not rebuilt): a flag with its value. */
public class ws<T> {
    public final T value;

    public ws(T value) {
        this.value = value;
    }
}

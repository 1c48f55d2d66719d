package d.e.g.b.a;

/** Plain stand-in for Fresco's entry point: b() is newDraweeControllerBuilder. */
public class b_2 {
    /**
     * Works without Fresco.initialize in this stub, unlike Fresco, where this call fails before
     * initialization.
     */
    public static d.e.g.d.b_2 b() {
        return new d.e.g.d.b_2();
    }
}

package b.q;

/** Stand-in for the shrunk name of androidx Lifecycle; a_2 is its Event, by the same names. */
public class e_2 {
    public enum a_2 {
        ON_START,
        ON_STOP
    }
}

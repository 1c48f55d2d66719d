package b.n.d;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the shrunk name of the transaction a FragmentManager begins (BackStackRecord). */
public class a_2 extends h0 {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}

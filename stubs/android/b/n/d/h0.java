package b.n.d;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the shrunk name of FragmentTransaction: f is the transition, e(id, fragment, tag)
 * replace and c() commit, handed on to a real transaction of the manager.
 */
public abstract class h0 {
    public final FragmentManager manager;
    public int f;
    public int containerId;
    public l fragment;
    public String tag;

    public h0(FragmentManager manager) {
        this.manager = manager;
    }

    public h0 e(int containerId, l fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        return this;
    }

    public int c() {
        return manager.beginTransaction().setTransition(f).replace(containerId, fragment, tag).commit();
    }
}

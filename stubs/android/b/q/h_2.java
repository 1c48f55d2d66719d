package b.q;

import androidx.lifecycle.LifecycleObserver;

/** Stand-in for the shrunk name of androidx LifecycleObserver. */
public interface h_2 extends LifecycleObserver {
}

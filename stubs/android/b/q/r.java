package b.q;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Method;

/**
 * Stand-in for the shrunk name of androidx ProcessLifecycleOwner: r.s.p.a(observer) adds the
 * observer to the real process lifecycle, calling its methods marked @q on those events.
 */
public class r {
    public static final r s = new r();
    public final Registry p = new Registry();

    public static final class Registry {
        public void a(final Object observer) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                for (Method method : observer.getClass().getMethods()) {
                    q mark = method.getAnnotation(q.class);
                    if (mark != null && mark.value().name().equals(event.name())) {
                        try {
                            method.invoke(observer);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            });
        }
    }
}

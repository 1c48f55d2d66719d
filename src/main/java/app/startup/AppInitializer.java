package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Initializes {@link Initializer} components together with their dependencies.
 */
public final class AppInitializer {

  // synchronization lock
  public static final Object LOCK = new Object();

  // single instance variable
  public static volatile AppInitializer instance;

  // application context
  public final Context context;

  // set of initializer classes
  public final Set<Class<? extends Initializer<?>>> components;

  // map of initialized classes vs values
  public final Map<Class<?>, Object> initializedComponents;

  /**
   * Creates an initializer that keeps the application context of the given context.
   *
   * @param context any context of the application
   */
  public AppInitializer(Context context) {
    // Keeping the application context instead of the passed one stops this long-lived object from
    // holding on to an activity or service.
    this.context = context.getApplicationContext();
    this.components = new HashSet<>();
    this.initializedComponents = new HashMap<>();
  }

  /**
   * Initializes instance of specified {@code component}. This method
   * will run on a calling thread.
   *
   * @param component The component class to initialize.
   * @param initializing Types that are initializing on the same thread, resolving dependencies.
   */
  public <T> T doInitialize(
      Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
    // Synchronized so that each Initializer is created only once.
    synchronized (LOCK) {
      boolean isTracingEnabled = Trace.isEnabled();
      try {
        if (isTracingEnabled) {
          Trace.beginSection(component.getSimpleName());
        }
        // The set holds components whose creation is still running on this call chain, so meeting
        // one again means it depends on itself, directly or through others.
        if (initializing.contains(component)) {
          String message =
              String.format(
                  "Cannot initialize %s. Cycle detected.", component.getName()
              );
          throw new IllegalStateException(message);
        }
        Object result;
        // A component already in the map is returned as stored, so create runs at most once per
        // class for this instance.
        if (!initializedComponents.containsKey(component)) {
          initializing.add(component);
          try {
            Object instance = component.getDeclaredConstructor().newInstance();
            Initializer<?> initializer = (Initializer<?>) instance;
            List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

            if (!dependencies.isEmpty()) {
              for (Class<? extends Initializer<?>> clazz : dependencies) {
                if (!initializedComponents.containsKey(clazz)) {
                  // Dependencies are created depth first, before this component's own create call,
                  // and share the same in-progress set.
                  doInitialize(clazz, initializing);
                }
              }
            }
            result = initializer.create(context);
            // The class leaves the in-progress set only after create succeeds; on failure it stays
            // in the set.
            initializing.remove(component);
            initializedComponents.put(component, result);
          } catch (Throwable throwable) {
            // Any failure is wrapped here, including a cycle or wrapped failure from a nested
            // call, so each nesting level adds one wrapper.
            throw new InitializationException(throwable);
          }
        } else {
          result = initializedComponents.get(component);
        }

        return (T) result;
      } finally {
        Trace.endSection();
      }
    }
  }
}

package app.listener;

/** Second AdManager callback; the splash screen passes one with nothing to do. */
public interface CategoryListener {
}

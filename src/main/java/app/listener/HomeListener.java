package app.listener;

/** Marks the callback HomeGifLoader reports to. */
public interface HomeListener {
}

package app.listener;

/** Marks the callback TodayGifLoader reports to. */
public interface TodayGifListener {
}

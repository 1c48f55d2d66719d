package app.listener;

/** Told when the config load starts and whether it succeeded. */
public interface SplashListener {
    void onStart();

    /**
     * False when the config can't be parsed or lacks a required key.
     */
    void onLoaded(Boolean success);
}

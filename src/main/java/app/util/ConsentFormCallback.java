package app.util;

/** Told when the user's consent choice is settled. */
public interface ConsentFormCallback {
    /**
     * Runs after a form choice, a known status, or a failed update.
     */
    void onFormComplete();
}

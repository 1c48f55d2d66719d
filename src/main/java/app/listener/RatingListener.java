package app.listener;

/** Told when a rating is being sent and what the server answered. */
public interface RatingListener {
    /**
     * If the answer can't be read, this gets status "false", an empty message and rating 0.
     */
    void onRatingResult(String status, String message, float rating);

    void showProgress();
}

package app.listener;

/** Told which item of a row was tapped. */
public interface StatListener {
    /**
     * This is the adapter position at tap time, not at bind time.
     */
    void onItemClick(int position);
}

package app.listener;

/** Where AdManager sends a navigation once any ad in front of it is done. */
public interface CategoryCallback {
    void onNavigate(int position, String type);

    /**
     * AdManager.openWithAd calls this first, then onNavigate.
     */
    void updateWindowMode();
}

package app.ui;

import app.listener.HomeListener;

/** Holds the home fragment that HomeGifLoader fills. */
public class HomeLoadCallback implements HomeListener {
    /**
     * Only holds the fragment. HomeListener declares no methods.
     */
    public final HomeFragment2 fragment;

    public HomeLoadCallback(HomeFragment2 fragment) {
        this.fragment = fragment;
    }
}

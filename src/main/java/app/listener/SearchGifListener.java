package app.listener;

import app.model.GifItem;

import java.util.ArrayList;

/** Told when a GIF list load starts and what it found. */
public interface SearchGifListener {
    void onStart();

    /**
     * A failed request still calls this, with an empty list.
     */
    void onLoaded(String keyword, ArrayList<GifItem> list);
}

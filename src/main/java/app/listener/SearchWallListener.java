package app.listener;

import app.model.WallItem;

import java.util.ArrayList;

/** Told when a wallpaper search starts and what it found. */
public interface SearchWallListener {
    void onStart();

    /**
     * A failed request still calls this, with an empty list.
     */
    void onLoaded(String keyword, ArrayList<WallItem> list);
}

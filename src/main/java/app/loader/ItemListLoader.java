/*
 * Fetches one item list from the URL passed to execute and delivers it, tagged with the keyword,
 * to one of the two listeners it holds. The GIF listener is called when it is set; otherwise the
 * wallpaper listener is called. Both listeners get onStart before the fetch and onLoaded after it,
 * on the main thread.
 */
package app.loader;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listener.SearchGifListener;
import app.listener.SearchWallListener;
import app.model.GifItem;
import app.model.WallItem;
import app.util.JsonUtils;

/**
 * Loads one list of items (a page, a category, a search) for a GIF or a wallpaper listener; a
 * failed request gives an empty list.
 */
public class ItemListLoader extends AsyncTask<String, Void, ArrayList<WallItem>> {
    public final SearchGifListener gifListener;
    public final SearchWallListener wallListener;
    public final String keyword;

    public ItemListLoader(SearchGifListener gifListener, String keyword) {
        this(gifListener, null, keyword);
    }

    public ItemListLoader(SearchWallListener wallListener, String keyword) {
        this(null, wallListener, keyword);
    }

    public ItemListLoader(SearchGifListener gifListener, SearchWallListener wallListener, String keyword) {
        this.gifListener = gifListener;
        this.wallListener = wallListener;
        this.keyword = keyword;
    }

    @Override
    protected void onPreExecute() {
        if (gifListener != null) gifListener.onStart();
        else wallListener.onStart();
    }

    @Override
    protected ArrayList<WallItem> doInBackground(String... params) {
        try {
            // Only params[0] is read, and the items sit under the HD_WALLPAPER array of the
            // response.
            return JsonUtils.parseItems(new JSONObject(JsonUtils.getJsonString(params[0])).getJSONArray("HD_WALLPAPER"));
        } catch (JSONException e) {
            // Malformed JSON or a missing array gives an empty list, so the listener gets an empty
            // result rather than none.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<WallItem> items) {
        // GIF listeners get a new ArrayList of GifItem holding the same WallItem objects, because
        // an ArrayList<WallItem> is not an ArrayList<GifItem>.
        if (gifListener != null) gifListener.onLoaded(keyword, new ArrayList<GifItem>(items));
        else wallListener.onLoaded(keyword, items);
    }
}

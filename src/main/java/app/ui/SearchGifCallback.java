/*
 * Listener for a GIF search. onStart empties the result list and shows only the progress view, and
 * onLoaded appends the found items and asks the activity to show them. Clearing in onStart keeps
 * one search's results out of the next; the keyword is not used.
 */
package app.ui;

import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SearchGIFActivity;

import app.listener.SearchGifListener;
import app.model.GifItem;

import java.util.ArrayList;

public class SearchGifCallback implements SearchGifListener {
    public final SearchGIFActivity activity;

    public SearchGifCallback(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.gifList.clear();
        activity.gifResultsView.setVisibility(View.GONE);
        activity.gifEmptyView.setVisibility(View.GONE);
        activity.gifProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(String keyword, ArrayList<GifItem> list) {
        activity.gifList.addAll(list);
        // INVISIBLE, not GONE, so the progress view keeps its layout space.
        activity.gifProgress.setVisibility(View.INVISIBLE);
        activity.showGifResults();
    }
}

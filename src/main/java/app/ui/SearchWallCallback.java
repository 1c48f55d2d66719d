/*
 * Listener for a wallpaper search. onStart clears the previous results and shows only the progress
 * view, and onLoaded appends the new items and asks the activity to display them. Because onStart
 * clears, results never carry over between searches; the keyword argument goes unused.
 */
package app.ui;

import android.view.View;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SearchWallActivity;

import app.listener.SearchWallListener;
import app.model.WallItem;

import java.util.ArrayList;

public class SearchWallCallback implements SearchWallListener {
    public final SearchWallActivity activity;

    public SearchWallCallback(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.wallList.clear();
        activity.wallResultsView.setVisibility(View.GONE);
        activity.wallEmptyView.setVisibility(View.GONE);
        activity.wallProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(String keyword, ArrayList<WallItem> list) {
        activity.wallList.addAll(list);
        activity.wallProgress.setVisibility(View.INVISIBLE);
        activity.showWallResults();
    }
}

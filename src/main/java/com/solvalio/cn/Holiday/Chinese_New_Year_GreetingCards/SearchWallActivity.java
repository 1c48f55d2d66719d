/*
 * Reuses the search screen's layout and flow for wallpapers: load() gives the inherited views wall
 * names and binds the grid to wallList instead of gifList, loading through a SearchWallCallback. A
 * tap copies wallList into AppConfig.wallpaperList and opens WallPaperDetailsActivity at that
 * index.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.WallAdapter;
import app.loader.ItemListLoader;
import app.model.WallItem;
import app.ui.SearchWallCallback;
import app.util.AppConfig;

/** The wallpapers found for AppConfig.searchText; one opens WallPaperDetailsActivity to be rated. */
public class SearchWallActivity extends SearchGIFActivity {
    public final ArrayList<WallItem> wallList = new ArrayList<>();
    public RecyclerView wallResultsView;
    public TextView wallEmptyView;
    public ProgressBar wallProgress;

    @Override
    public void load() {
        // These only alias the views the superclass found; onCreate calls load() after finding
        // them, so they are set by then.
        wallResultsView = gifResultsView;
        wallEmptyView = gifEmptyView;
        wallProgress = gifProgress;
        wallResultsView.setAdapter(new WallAdapter(this, wallList, position -> {
            AppConfig.wallpaperList.clear();
            AppConfig.wallpaperList.addAll(wallList);
            startActivity(new Intent(this, WallPaperDetailsActivity.class).putExtra("pos", position));
        }));
        new ItemListLoader(new SearchWallCallback(this), AppConfig.searchText).execute(address());
    }

    public void showWallResults() {
        // Reports on wallList through the shared showResults, which notifies the adapter bound to
        // wallList.
        showResults(wallList.isEmpty());
    }
}

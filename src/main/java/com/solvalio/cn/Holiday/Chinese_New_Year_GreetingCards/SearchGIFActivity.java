/*
 * Shows a three-column grid of items fetched from the server, where a tap opens the detail pager.
 * onCreate finds the views, sets the title and then calls load(), which binds the adapter to
 * gifList and runs ItemListLoader, with a SearchGifCallback on this activity, on the address built
 * by address(); showGifResults refreshes the grid after gifList changes. Subclasses reuse this
 * flow by overriding address() and title(), or load() to work on another list. On a tap the whole
 * list shown is copied into AppConfig.gifList before the detail screen starts, so that screen
 * pages over exactly what was visible.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;

import java.util.ArrayList;

import app.adapter.WallAdapter;
import app.loader.ItemListLoader;
import app.model.GifItem;
import app.ui.SearchGifCallback;
import app.util.AppConfig;

/**
 * A grid of GIFs loaded from the server, here the search for AppConfig.searchText; a GIF opens
 * GIFsDetailsActivity. Subclasses show other lists by giving another address and title, or
 * another kind of item by loading otherwise.
 */
public class SearchGIFActivity extends l {
    /**
     * Final and handed to the adapter by reference, so results have to be added to this same list,
     * not to a new one, for the grid to show them.
     */
    public final ArrayList<GifItem> gifList = new ArrayList<>();
    public RecyclerView gifResultsView;
    public TextView gifEmptyView;
    public ProgressBar gifProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar_list);
        toolbar.setTitle(title());
        N(toolbar);
        K().m(true);
        gifResultsView = findViewById(R.id.rv_list);
        gifResultsView.setLayoutManager(new GridLayoutManager(this, 3));
        gifEmptyView = findViewById(R.id.tv_empty);
        gifProgress = findViewById(R.id.pb_list);
        // load() runs last so the three views are already found; an overriding load() can rely on
        // them.
        load();
    }

    /** Fills the grid from address(). */
    public void load() {
        gifResultsView.setAdapter(new WallAdapter(this, gifList, position -> {
            // Cleared and refilled instead of replaced, because the detail screen reads this
            // shared list; the copy keeps the same order, so the tapped position sent as "pos"
            // points at the same item.
            AppConfig.gifList.clear();
            AppConfig.gifList.addAll(gifList);
            startActivity(new Intent(this, GIFsDetailsActivity.class).putExtra("pos", position));
        }));
        // execute gets the address from address(), so a subclass changes the request just by
        // overriding that method.
        new ItemListLoader(new SearchGifCallback(this), AppConfig.searchText).execute(address());
    }

    public String address() {
        // Only the search text is encoded, e.g. "red lantern" is appended as "red%20lantern" after
        // serverUrl and searchUrl.
        return AppConfig.serverUrl + AppConfig.searchUrl + Uri.encode(AppConfig.searchText);
    }

    public String title() {
        return AppConfig.searchText;
    }

    public void showGifResults() {
        showResults(gifList.isEmpty());
    }

    /**
     * Notifies the adapter first, then shows either the grid or the empty text, never both: with
     * empty true the grid is GONE and tv_empty VISIBLE. The progress bar is not changed here.
     */
    public void showResults(boolean empty) {
        gifResultsView.getAdapter().notifyDataSetChanged();
        gifResultsView.setVisibility(empty ? View.GONE : View.VISIBLE);
        gifEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

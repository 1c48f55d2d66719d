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
import app.model.WallItem;
import app.ui.SearchWallCallback;
import app.util.AppConfig;

/** The wallpapers found for AppConfig.searchText; one opens WallPaperDetailsActivity to be rated. */
public class SearchWallActivity extends l {
    public final ArrayList<WallItem> wallList = new ArrayList<>();
    public RecyclerView wallResultsView;
    public TextView wallEmptyView;
    public ProgressBar wallProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar_list);
        toolbar.setTitle(AppConfig.searchText);
        N(toolbar);
        K().m(true);
        wallResultsView = findViewById(R.id.rv_list);
        wallResultsView.setLayoutManager(new GridLayoutManager(this, 3));
        wallResultsView.setAdapter(new WallAdapter(this, wallList, position -> {
            AppConfig.wallpaperList.clear();
            AppConfig.wallpaperList.addAll(wallList);
            startActivity(new Intent(this, WallPaperDetailsActivity.class).putExtra("pos", position));
        }));
        wallEmptyView = findViewById(R.id.tv_empty);
        wallProgress = findViewById(R.id.pb_list);
        new ItemListLoader(new SearchWallCallback(this), AppConfig.searchText)
                .execute(AppConfig.serverUrl + AppConfig.searchUrl + Uri.encode(AppConfig.searchText));
    }

    public void showWallResults() {
        wallResultsView.getAdapter().notifyDataSetChanged();
        wallResultsView.setVisibility(wallList.isEmpty() ? View.GONE : View.VISIBLE);
        wallEmptyView.setVisibility(wallList.isEmpty() ? View.VISIBLE : View.GONE);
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

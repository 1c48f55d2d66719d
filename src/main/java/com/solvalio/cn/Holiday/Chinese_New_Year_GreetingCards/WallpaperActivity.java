package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import app.util.AppConfig;

/** The whole latest, most viewed or most rated list; "pos" 0, 1 or 2 picks it. */
public class WallpaperActivity extends SearchGIFActivity {
    /**
     * The index of each entry must match the order of R.array.pages, which title() reads with the
     * same "pos".
     */
    public static final String[] PAGES = {"latest", "viewed", "rated"};

    @Override
    public String address() {
        // A "pos" outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return AppConfig.serverUrl + AppConfig.listUrl + PAGES[getIntent().getIntExtra("pos", 0)];
    }

    @Override
    public String title() {
        return getResources().getStringArray(R.array.pages)[getIntent().getIntExtra("pos", 0)];
    }
}

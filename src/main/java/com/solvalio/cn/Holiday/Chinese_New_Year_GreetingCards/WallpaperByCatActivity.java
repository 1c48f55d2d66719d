/*
 * Reuses the search grid for one category: the request address ends with the "cid" extra and the
 * title is the "cname" extra, both taken from the intent unencoded.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import app.util.AppConfig;

/** The GIFs of the category "cid", titled "cname". */
public class WallpaperByCatActivity extends SearchGIFActivity {
    @Override
    public String address() {
        return AppConfig.serverUrl + AppConfig.catItemsUrl + getIntent().getStringExtra("cid");
    }

    @Override
    public String title() {
        return getIntent().getStringExtra("cname");
    }
}

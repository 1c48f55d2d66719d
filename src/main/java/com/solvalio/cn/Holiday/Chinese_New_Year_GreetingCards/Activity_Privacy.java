/*
 * Displays the privacy.html asset in a WebView under a toolbar with a back arrow and a banner ad.
 * The file is read fully into memory and passed to the WebView as an HTML string.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import b.b.k.l;

import app.util.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Activity_Privacy extends l {

    public WebView webView;

    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        adHelper = new AdManager(this);
        adHelper.applyWindowFlags(getWindow());
        adHelper.applyWindowTheme(getWindow());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_privacy);
        N(toolbar);
        Objects.requireNonNull(K()).m(true);

        // The navigation arrow runs onBackPressed and then finish, so this screen closes after the
        // back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        LinearLayout adLayout = findViewById(R.id.adView);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adHelper.loadBanner(adLayout, adPlaceholder);

        this.webView = (WebView) findViewById(R.id.webView1);
        try {
            InputStream is = getAssets().open("privacy.html");
            // The buffer is sized from available() and filled by one read call; new String(buffer)
            // decodes it with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // API 24 and later use loadDataWithBaseURL with a null base URL; earlier versions use
            // loadData.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                webView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            else
                webView.loadData(new String(buffer), "text/html;charset=UTF-8", "UTF-8");
        } catch (IOException e) {
            // If the asset cannot be opened or read, the error is only printed and the WebView
            // stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        p.a();
    }
}

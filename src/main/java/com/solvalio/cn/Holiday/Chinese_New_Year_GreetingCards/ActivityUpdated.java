/*
 * Shows a screen with one update button, which opens AppConfig.marketUrl. If no installed app can
 * handle that link, it opens AppConfig.fallbackUrl instead.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import b.b.k.l;

import app.util.AppConfig;

public class ActivityUpdated extends l {
    public Button updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);

        updateButton = (Button) findViewById(R.id.button_updated);
        updateButton.setOnClickListener(v -> {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.marketUrl));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.fallbackUrl));
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity and then moves its whole task behind other tasks, so the
        // user leaves the app.
        finish();
        moveTaskToBack(true);
    }
}

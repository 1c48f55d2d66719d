/*
 * Adds ratings to the detail pager: items() switches the pages to AppConfig.wallpaperList,
 * ll_rating is shown, and the rating bar follows the current page's rate value each time a page is
 * selected. A dialog built in code, holding a five-star bar that moves in whole stars and a submit
 * button, opens from button_rate; RatingSubmitListener receives this activity and the dialog's
 * bar.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.loader.RatingSubmitTask;
import app.model.GifItem;
import app.ui.RatingSubmitListener;
import app.util.AppConfig;

/** Pages through AppConfig.wallpaperList with the current one's rating, and rates it. */
public class WallPaperDetailsActivity extends GIFsDetailsActivity {
    public RatingBar ratingBar;
    public Dialog rateDialog;
    public RatingSubmitTask rateTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_rating).setVisibility(View.VISIBLE);
        ratingBar = findViewById(R.id.rating_details);
        // Runs after super.onCreate has set the adapter and the opening item, so the first rating
        // shown matches the opening page.
        showRating();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRating();
            }
        });
        RatingBar dialogBar = new RatingBar(this);
        dialogBar.setNumStars(5);
        dialogBar.setStepSize(1);
        Button submit = new Button(this);
        submit.setText(R.string.rate);
        submit.setOnClickListener(new RatingSubmitListener(this, dialogBar));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(dialogBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(submit);
        rateDialog = new Dialog(this);
        rateDialog.setContentView(box);
        findViewById(R.id.button_rate).setOnClickListener(v -> rateDialog.show());
    }

    @Override
    public List<? extends GifItem> items() {
        return AppConfig.wallpaperList;
    }

    public void showRating() {
        // rate is parsed as a float, e.g. "3.5" shows three and a half stars; text that is not a
        // number throws NumberFormatException, and an empty list throws because there is no item
        // at the current index.
        ratingBar.setRating(Float.parseFloat(AppConfig.wallpaperList.get(viewPager.getCurrentItem()).rate));
    }
}

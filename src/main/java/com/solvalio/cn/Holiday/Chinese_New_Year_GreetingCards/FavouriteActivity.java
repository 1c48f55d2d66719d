/*
 * Shows the favourites screen: a toolbar with an up button, a banner ad, and a ViewPager whose
 * FavouritePagerAdapter creates the page fragments. Fonts are applied through a
 * Calligraphy-wrapped context.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.b.k.l;

import app.util.AdManager;
import app.ui.FavouriteCardFragment;
import app.ui.FavouriteGifFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavouriteActivity extends l {

    public AdManager adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favour_gifs);

        adHelper = new AdManager(this);
        adHelper.applyWindowFlags(getWindow());
        adHelper.applyWindowTheme(getWindow());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fav);
        toolbar.setTitle(getString(R.string.menu_favourite));
        N(toolbar);
        K().m(true);

        FavouritePagerAdapter pagerAdapter = new FavouritePagerAdapter(getSupportFragmentManager());

        LinearLayout adLayout = findViewById(R.id.adView);
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adHelper.loadBanner(adLayout, adPlaceholder);

        ViewPager viewPager = (ViewPager) findViewById(R.id.container_fav);
        viewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one are kept alive rather than destroyed.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context lets Calligraphy apply its fonts to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button is handled as a back press and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment the fragment manager
     * does not already hold.
     */
    public class FavouritePagerAdapter extends FragmentPagerAdapter {

        public FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The pager reports a single page, so only position 0 is shown.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;

            // Position 0 and any unlisted position give a FavouriteGifFragment; position 1 gives a
            // FavouriteCardFragment.
            switch(position) {
                case 0:
                    frag = new FavouriteGifFragment();
                    break;

                case 1:
                    frag = new FavouriteCardFragment();
                    break;

                default:
                    frag = new FavouriteGifFragment();
                    break;
            }
            // Each fragment receives its page position under the argument key "pos".
            Bundle data = new Bundle();
            data.putInt("pos", position);
            frag.setArguments(data);

            return frag;
        }
    }
}

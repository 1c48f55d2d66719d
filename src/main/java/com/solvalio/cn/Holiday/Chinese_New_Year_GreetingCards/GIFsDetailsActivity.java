/*
 * Shows a swipeable pager of animated images, one page per item of the list returned by items(),
 * opening at the index given as the "pos" extra, or 0 when it is absent. items() is read once in
 * onCreate and handed to ImagePager, so the shared list must be filled before this screen starts;
 * the list screens do this just before launching it. A subclass changes which list is paged only
 * by overriding items(). The toolbar's up arrow behaves like back.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.b.k.l;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.model.GifItem;
import app.util.AdManager;
import app.util.AppConfig;

/** Pages through AppConfig.gifList, starting at "pos". */
public class GIFsDetailsActivity extends l {
    public AdManager adManager;
    public CoordinatorLayout coordinatorLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        adManager = new AdManager(this);
        coordinatorLayout = findViewById(R.id.coordinator);
        Toolbar toolbar = findViewById(R.id.toolbar_details);
        N(toolbar);
        K().m(true);
        viewPager = findViewById(R.id.viewpager_details);
        // items() is an overridable call made inside onCreate, so a subclass's override runs
        // before the subclass's own onCreate body and must not rely on fields that body sets.
        viewPager.setAdapter(new ImagePager(items()));
        // Set after the adapter, because the pager needs a count to move within; ViewPager keeps
        // the index inside the adapter's range.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    public List<? extends GifItem> items() {
        return AppConfig.gifList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One playing image a page. */
    public class ImagePager extends PagerAdapter {
        /**
         * Kept by reference; the adapter never copies the list.
         */
        public final List<? extends GifItem> items;

        public ImagePager(List<? extends GifItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page; the pager asks only for pages near the current
            // one and hands the others back through destroyItem.
            SimpleDraweeView image = new SimpleDraweeView(GIFsDetailsActivity.this, null);
            d.e.g.d.b_2 request = d.e.g.b.a.b_2.b().a(Uri.parse(items.get(position).gifImage));
            request.k = true;
            image.setController(request.b());
            container.addView(image);
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

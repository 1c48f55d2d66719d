/*
 * Drives the app from the splash screen into MainActivity against the server prepared by
 * AppTestBase and checks HomeFragment2: its feed rows, today's GIF, favourites, the list, category
 * and detail screens it opens, the menu, the exit dialog, and empty or failing feeds. Each test
 * runs launch() first so SplashActivity's startup has happened before MainActivity is built, then
 * takes home as the fragment in frame_layout. The expected ids and counts, such as 7 items per
 * row, 3 categories and 2 items in category "2", follow the server's data.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.GifListFragment;
import app.ui.HomeFragment2;
import app.util.AppConfig;

public class HomeTest extends AppTestBase {
    MainActivity main;
    HomeFragment2 home;

    void openHome() {
        launch();
        // setup() takes the activity through create, start and resume, after which the fragment
        // added by showHome is found in frame_layout.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment2) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static void tapItem(RecyclerView list, int position) {
        // A RecyclerView makes no view holders until measured and laid out, so it gets a fixed
        // 1000 by 300 size first; without it findViewHolderForAdapterPosition returns null. The
        // position has to fit inside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void rowsAndTodayAreFilledFromTheFeed() {
        openHome();
        // Each row has its own order: latest starts at id 7, most viewed at 3, most rated at 4.
        assertEquals("7", home.latestItems.get(0).id);
        assertEquals("3", home.viewedItems.get(0).id);
        assertEquals("4", home.ratedItems.get(0).id);
        assertEquals(7, home.latestList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.latestList.getVisibility());
        assertEquals(View.GONE, home.latestEmptyText.getVisibility());
        assertEquals(View.GONE, home.latestProgress.getVisibility());
        // Today's image shows the first todayItems entry, compared through the URI held by its
        // controller.
        assertEquals(home.todayItems.get(0).gifImage, home.todayGifImage.controller.uri.toString());
        assertEquals(View.GONE, home.todayProgress.getVisibility());
    }

    @Test
    public void tappedItemOpensDetailsOnItsList() throws Exception {
        openHome();
        tapItem(home.viewedList, 1);
        Intent details = next(main);
        assertEquals(GIFsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped index travels as "pos" and the row's whole list is copied into
        // AppConfig.gifList, so the pager opens on that same item.
        assertEquals(1, details.getIntExtra("pos", -1));
        assertEquals(home.viewedItems, AppConfig.gifList);
        GIFsDetailsActivity screen = open(details);
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void likeAddsAndRemovesTodaysGif() {
        openHome();
        // One click adds today's GIF to the favourites store and a second removes it again.
        home.favoriteButton.performClick();
        assertEquals(home.todayItems.get(0).id, home.favoritesStore.getFavorites().get(0).id);
        home.favoriteButton.performClick();
        assertTrue(home.favoritesStore.getFavorites().isEmpty());
    }

    @Test
    public void seeAllOpensTheWholeList() throws Exception {
        openHome();
        home.ratedAllButton.performClick();
        Intent page = next(main);
        // The rated row's button passes index 2, which WallpaperActivity maps to its third page;
        // that full list again starts with id 4, as the home row did.
        assertEquals(2, page.getIntExtra("pos", -1));
        WallpaperActivity screen = open(page);
        assertEquals(7, screen.gifList.size());
        assertEquals("4", screen.gifList.get(0).id);
    }

    @Test
    public void categoriesLeadToACategorysGifs() throws Exception {
        openHome();
        home.categoriesButton.performClick();
        // The fragment swap is committed asynchronously, so the main looper is idled before the
        // new fragment is looked up.
        shadowOf(main.getMainLooper()).idle();
        GifListFragment categories = (GifListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertFalse(MainActivity.isHome);
        ListView list = categories.listView;
        assertEquals(3, list.getAdapter().getCount());
        // Clicks the second category row, whose id is "2".
        list.performItemClick(null, 1, 1);
        Intent intent = next(main);
        assertEquals("2", intent.getStringExtra("cid"));
        WallpaperByCatActivity screen = open(intent);
        assertEquals(2, screen.gifList.size());
        tapItem(screen.gifResultsView, 0);
        assertEquals(GIFsDetailsActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void backReturnsHomeThenAsksToExit() {
        openHome();
        home.categoriesButton.performClick();
        // Back from categories brings the home fragment back instead of finishing; the swap shows
        // only after the looper is idled.
        main.onBackPressed();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(MainActivity.isHome);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment2);
        // Already home, so this back shows the exit dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // With exit ads on and a link set, tapping the ad box starts an activity whose data is
        // AppConfig.linkUrl.
        exit.findViewById(R.id.ads_box).performClick();
        assertEquals(AppConfig.linkUrl, next(main).getDataString());
        // No dismisses only the dialog; the activity keeps running.
        exit.findViewById(R.id.button_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        openHome();
        // Idled so the options menu is created before it is read.
        shadowOf(main.getMainLooper()).idle();
        Menu menu = MainActivity.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.search).isVisible());
        menu.performIdentifierAction(R.id.nav_fav, 0);
        assertEquals(FavouriteActivity.class.getName(), next(main).getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_rate, 0);
        // Rating opens the store page built from the package name, and sharing goes through a
        // chooser.
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        menu.performIdentifierAction(R.id.nav_shareapp, 0);
        assertEquals(Intent.ACTION_CHOOSER, next(main).getAction());
        menu.performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void searchItemHiddenWhenConfigTurnsItOff() throws Exception {
        // Turning show_search off in the server's config before startup hides the search item.
        server.config().put("show_search", false);
        openHome();
        shadowOf(main.getMainLooper()).idle();
        assertFalse(MainActivity.toolbar.getMenu().findItem(R.id.search).isVisible());
    }

    @Test
    public void emptyFeedShowsEmptyTexts() throws Exception {
        // An empty items array leaves every row on its empty text while the home layout stays
        // visible, and today's image gets no controller.
        server.data.put("items", new JSONArray());
        openHome();
        assertEquals(View.VISIBLE, home.latestEmptyText.getVisibility());
        assertEquals(View.VISIBLE, home.ratedEmptyText.getVisibility());
        assertEquals(View.GONE, home.viewedList.getVisibility());
        assertEquals(View.VISIBLE, home.homeLayout.getVisibility());
        assertNull(home.todayGifImage.controller);
    }

    @Test
    public void failedFeedShowsEmptyTexts() {
        launch();
        // The host is taken down only after launch(), so startup completes but the feed request
        // made for MainActivity fails, leaving the rows empty with their progress hidden.
        server.downHosts.add("cdn-one.example");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment2) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(home.latestItems.isEmpty());
        assertEquals(View.VISIBLE, home.viewedEmptyText.getVisibility());
        assertEquals(View.GONE, home.latestProgress.getVisibility());
    }
}

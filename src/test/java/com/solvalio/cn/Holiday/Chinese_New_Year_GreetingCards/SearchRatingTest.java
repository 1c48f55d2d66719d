/*
 * Covers searching from the gallery's toolbar into the wallpaper and GIF results screens, and the
 * rating dialog on wallpaper details. search() launches once so the config and lists are loaded,
 * then builds MainActivity and may switch it to its categories page. It then submits the query
 * through the toolbar's SearchView, and the page the query comes from chooses which results
 * activity starts. rate() drives the rating dialog and idles the main looper so the submitted
 * rating has landed before the asserts run. The counts asserted come from the shared test data:
 * 'dragon' finds two wallpapers and 'lantern' three GIFs.
 */
package com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.WallItem;
import app.util.AppConfig;

public class SearchRatingTest extends AppTestBase {
    /**
     * Kept in a field so a test can reach the gallery screen built by its last search() call.
     */
    MainActivity main;

    /** Submits a search from the gallery's menu, on the home page or on the categories. */
    Intent search(String query, boolean fromCategories) {
        // launch() runs first so the fetched config and lists are in AppConfig before MainActivity
        // is built; the intent it returns is ignored.
        launch();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the categories page the same query starts the GIF search instead of the wallpaper
        // search, as gifSearchFromCategoriesOpensGifDetails checks.
        if (fromCategories) main.findViewById(R.id.button_goto_cat).performClick();
        // Idling runs the work that setup and the click posted, so the page switch and the toolbar
        // menu are done before the search item is looked up.
        shadowOf(main.getMainLooper()).idle();
        ((SearchView) MainActivity.toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, true);
        // setQuery with submit set to true fires the submit listener, which starts the results
        // activity; next() returns that intent.
        return next(main);
    }

    @Test
    public void wallpaperSearchShowsResultsThatOpenDetails() throws Exception {
        SearchWallActivity found = open(search("dragon", false));
        assertEquals("dragon", AppConfig.searchText);
        assertEquals(2, found.wallList.size());
        assertEquals(View.VISIBLE, found.wallResultsView.getVisibility());
        assertEquals(View.GONE, found.wallEmptyView.getVisibility());
        // Once results arrive, progress ends INVISIBLE, not GONE, so a check for GONE here would
        // fail.
        assertEquals(View.INVISIBLE, found.wallProgress.getVisibility());
        // Tapping result 1 opens the details pager at page 1, so pages follow the order of the
        // results.
        HomeTest.tapItem(found.wallResultsView, 1);
        WallPaperDetailsActivity details = open(next(found));
        assertEquals(1, details.viewPager.getCurrentItem());
        // 5.0 is the stored rating of that wallpaper, shown on the rating bar of the details
        // screen.
        assertEquals(5.0f, details.ratingBar.getRating(), 0);
    }

    @Test
    public void wallpaperSearchWithNothingFoundShowsEmptyView() throws Exception {
        // No wallpaper matches, so the list stays empty and the empty view takes the place of the
        // results view.
        SearchWallActivity found = open(search("snowman", false));
        assertTrue(found.wallList.isEmpty());
        assertEquals(View.VISIBLE, found.wallEmptyView.getVisibility());
        assertEquals(View.GONE, found.wallResultsView.getVisibility());
    }

    @Test
    public void gifSearchFromCategoriesOpensGifDetails() throws Exception {
        Intent intent = search("lantern", true);
        assertEquals(SearchGIFActivity.class.getName(), intent.getComponent().getClassName());
        SearchGIFActivity found = open(intent);
        assertEquals(3, found.gifList.size());
        assertEquals(View.GONE, found.gifEmptyView.getVisibility());
        HomeTest.tapItem(found.gifResultsView, 0);
        assertEquals(GIFsDetailsActivity.class.getName(), next(found).getComponent().getClassName());
    }

    /**
     * Searches a view tree depth first for the first view of the given class: it checks the view
     * itself, then each child in index order, and returns null when nothing matches. The
     * instanceof test sits in the loop condition, so a leaf view ends the loop before any cast.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the details of search result 0 (id 4: one rating of 5) and rates it. */
    WallPaperDetailsActivity rate(WallPaperDetailsActivity details, float stars) throws Exception {
        // A null details makes rate() search and open result 0 first; passing the screen back in
        // rates the same wallpaper again without a new search.
        if (details == null) {
            SearchWallActivity found = open(search("dragon red", false));
            HomeTest.tapItem(found.wallResultsView, 0);
            details = open(next(found));
        }
        details.findViewById(R.id.button_rate).performClick();
        // The dialog's decor view holds its RatingBar and button, which find() picks out by type.
        View box = details.rateDialog.getWindow().getDecorView();
        find(box, RatingBar.class).setRating(stars);
        // find() returns the first Button in tree order, and this test takes it to be the dialog's
        // submit button.
        find(box, Button.class).performClick();
        // Idling lets whatever the submit posted to the main looper run before the caller checks
        // the rating and the dialog.
        shadowOf(details.getMainLooper()).idle();
        return details;
    }

    @Test
    public void ratingIsCountedOncePerDevice() throws Exception {
        WallPaperDetailsActivity details = rate(null, 4);
        WallItem item = AppConfig.wallpaperList.get(0);
        // The earlier single rating of 5 plus this 4 gives (5 + 4) / 2 = 4.5 over 2 ratings.
        assertEquals("4.5", item.rate);
        assertEquals("2", item.totalRate);
        assertEquals(4.5f, details.ratingBar.getRating(), 0);
        assertFalse(details.rateDialog.isShowing());
        // A second rating from this device changes nothing: the rating stays 4.5 over 2, yet the
        // dialog still closes.
        rate(details, 1);
        assertEquals("4.5", item.rate);
        assertEquals("2", item.totalRate);
        assertFalse(details.rateDialog.isShowing());
    }

    @Test
    public void zeroRatingOrNoNetworkSendsNothing() throws Exception {
        WallPaperDetailsActivity details = rate(null, 0);
        // A zero rating sends nothing and leaves the dialog open.
        assertTrue(details.rateDialog.isShowing());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network, a valid 3 is not sent either, and the dialog again stays open.
        rate(details, 3);
        assertTrue(details.rateDialog.isShowing());
        assertEquals("1", AppConfig.wallpaperList.get(0).totalRate);
        // The server's count stays 1 and the local totalRate stays 1, so neither attempt was
        // recorded.
        assertEquals(1, server.data.getJSONArray("items").getJSONObject(3).getInt("count"));
    }
}

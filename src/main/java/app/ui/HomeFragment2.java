/*
 * Home screen fragment that lays out three sideways-scrolling GIF rows plus a single "today" item,
 * starts one home request for the current weekday, and sends most taps through an AdManager. Taps
 * on the today image, the categories button, the favorites menu entry and the stat reporters all
 * call navigator.openWithAd with a type string. The CategoryCallback built in onCreateView turns
 * those same strings into an action. It either copies the matching item list into the shared
 * AppConfig.gifList and opens GIFsDetailsActivity at the tapped position, swaps in
 * GifListFragment, or asks the navigator to show favorites. The item lists, the favorites store
 * and the navigator are public fields, so helpers constructed with this fragment, such as
 * HomeLoadCallback and the stat reporters, read and fill them.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.GIFsDetailsActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.MainActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SearchWallActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.WallpaperActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;

import app.adapter.WallAdapter;
import app.listener.CategoryCallback;
import app.loader.HomeGifLoader;
import app.model.GifItem;
import app.util.AdManager;
import app.util.AppConfig;
import app.util.DatabaseHelper;
import common.text.UrlBuilder;

public class HomeFragment2 extends Fragment {
    /**
     * The four item lists are created empty in onCreateView; onNavigate copies whichever one
     * matches the tapped type into AppConfig.gifList, so their order decides which item a position
     * opens.
     */
    public ArrayList<GifItem> latestItems;
    public ArrayList<GifItem> viewedItems;
    public ArrayList<GifItem> ratedItems;
    public ArrayList<GifItem> todayItems;
    /**
     * Favorites store used only by the today like button, which adds or removes the first today
     * item.
     */
    public DatabaseHelper favoritesStore;
    public WallAdapter latestAdapter;
    public WallAdapter viewedAdapter;
    public WallAdapter ratedAdapter;
    public Button latestAllButton;
    public Button viewedAllButton;
    public Button ratedAllButton;
    public TextView latestEmptyText;
    public TextView viewedEmptyText;
    public TextView ratedEmptyText;
    public RoundedImageView todayImage;
    public SimpleDraweeView todayGifImage;
    public LikeButton favoriteButton;
    /**
     * Set once per onCreateView and used only to build the home request URL.
     */
    public int dayOfWeek;
    public LinearLayout homeLayout;
    public ProgressBar latestProgress;
    public ProgressBar todayProgress;
    public Button categoriesButton;
    public RecyclerView latestList;
    public RecyclerView viewedList;
    public RecyclerView ratedList;
    public HomeGifLoader homeTask;
    /**
     * Created in onCreateView with the CategoryCallback below; every openWithAd and performAction
     * call in this fragment and its reporters goes through it.
     */
    public AdManager navigator;
    /**
     * The activity's support fragment manager, used by the category action to replace the fragment
     * shown in frame_layout.
     */
    public FragmentManager fragmentManager;
    /**
     * Built in the constructor so it exists before onCreateOptionsMenu attaches it to the search
     * view.
     */
    public SearchView.OnQueryTextListener searchListener;

    public HomeFragment2() {
        this.searchListener = new SearchView.OnQueryTextListener() {
            // Returning false on each keystroke leaves the search view's default handling in
            // place; searching only happens on submit.
            @Override
            public boolean onQueryTextChange(final String s) {
                return false;
            }

            // The query is passed through the static AppConfig.searchText rather than as an intent
            // extra, so it must be stored before SearchWallActivity starts; returning true marks
            // the submit as handled.
            @Override
            public boolean onQueryTextSubmit(final String query) {
                AppConfig.searchText = query;
                final Intent intent = new Intent(HomeFragment2.this.getActivity(), SearchWallActivity.class);
                HomeFragment2.this.startActivity(intent);
                return true;
            }
        };
    }

    /**
     * Replaces whatever fragment sits in R.id.frame_layout, tagging the new one with s so it can
     * be found by that tag later; commit schedules the change rather than running it at once.
     */
    public void replaceFragment(final Fragment fragment, final String s, final FragmentManager fragmentManager) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_layout, fragment, s);
        transaction.commit();
    }

    /**
     * Builds every view reference and listener before starting the home request, so by the time
     * results or taps arrive the fields they touch are already set.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        final FragmentActivity activity = this.getActivity();
        // Needs the hosting activity, so the fragment must be attached when the view is created.
        this.favoritesStore = new DatabaseHelper(activity);
        // The day of the week, 1 to 7, is sent as the day parameter of the home request.
        this.dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // The callback receives the type strings passed to openWithAd ("latest", "viewed",
        // "rated", "today", "cats", "favorite") and acts on them; any other string maps to -1 and
        // does nothing.
        this.navigator = new AdManager(this.getActivity(), new CategoryCallback() {
            // Example: type "rated" with position 4 maps to action 5, replaces AppConfig.gifList
            // with ratedItems and opens GIFsDetailsActivity with pos 4, so pos indexes into the
            // list just copied.
            @Override
            public void onNavigate(final int position, final String type) {
                int action;
                switch (type) {
                    case "latest": {
                        action = 3;
                        break;
                    }
                    case "viewed": {
                        action = 4;
                        break;
                    }
                    case "cats": {
                        action = 1;
                        break;
                    }
                    case "rated": {
                        action = 5;
                        break;
                    }
                    case "today": {
                        action = 2;
                        break;
                    }
                    case "favorite": {
                        action = 0;
                        break;
                    }
                    default: {
                        action = -1;
                        break;
                    }
                }
                // Stays null for actions that return early; only the four detail cases reach
                // startActivity with it set.
                Intent intent = null;
                switch (action) {
                    default: {
                        return;
                    }
                    // Favorites are handed back to the navigator instead of opening an activity
                    // here.
                    case 0: {
                        HomeFragment2.this.navigator.performAction("favorite");
                        return;
                    }
                    case 5: {
                        final String provider = AppConfig.adProvider;
                        intent = new Intent(HomeFragment2.this.getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        // Clearing before addAll keeps the shared list equal to just this row, so
                        // a stale list from an earlier tap cannot shift positions.
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(HomeFragment2.this.ratedItems);
                        break;
                    }
                    case 4: {
                        final String provider = AppConfig.adProvider;
                        intent = new Intent(HomeFragment2.this.getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(HomeFragment2.this.viewedItems);
                        break;
                    }
                    case 3: {
                        final String provider = AppConfig.adProvider;
                        intent = new Intent(HomeFragment2.this.getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(HomeFragment2.this.latestItems);
                        break;
                    }
                    case 2: {
                        final String provider = AppConfig.adProvider;
                        intent = new Intent(HomeFragment2.this.getActivity(), GIFsDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConfig.gifList.clear();
                        AppConfig.gifList.addAll(HomeFragment2.this.todayItems);
                        break;
                    }
                    // The category action stays inside the main activity: it clears
                    // MainActivity.isHome, swaps in GifListFragment and retitles the shared
                    // toolbar with the same menu_gifs string used as the fragment tag.
                    case 1: {
                        MainActivity.isHome = false;
                        final String provider = AppConfig.adProvider;
                        // Uses this.fragmentManager, which is assigned just after the navigator is
                        // built; callbacks only fire on later taps, so it is set by then.
                        HomeFragment2.this.replaceFragment(new GifListFragment(), HomeFragment2.this.getResources().getString(R.string.menu_gifs), HomeFragment2.this.fragmentManager);
                        final String string = HomeFragment2.this.getResources().getString(R.string.menu_gifs);
                        MainActivity.toolbar.setTitle(string);
                        return;
                    }
                }
                HomeFragment2.this.startActivity(intent);
            }


            // isInMultiWindowMode exists only from API 24, so on older devices
            // AppConfig.isInMultiWindow keeps whatever value it had.
            @Override
            public void updateWindowMode() {
                if (Build.VERSION.SDK_INT >= 24) {
                    AppConfig.isInMultiWindow = HomeFragment2.this.getActivity().isInMultiWindowMode();
                }
            }
        });
        this.fragmentManager = this.getActivity().getSupportFragmentManager();
        final String provider = AppConfig.adProvider;
        this.latestItems = new ArrayList<GifItem>();
        this.viewedItems = new ArrayList<GifItem>();
        this.ratedItems = new ArrayList<GifItem>();
        this.todayItems = new ArrayList<GifItem>();
        this.latestAllButton = (Button) inflate.findViewById(R.id.button_latest_all);
        this.viewedAllButton = (Button) inflate.findViewById(R.id.button_mostview_all);
        this.ratedAllButton = (Button) inflate.findViewById(R.id.button_rated_all);
        this.latestEmptyText = (TextView) inflate.findViewById(R.id.tv_empty_home_latest);
        this.viewedEmptyText = (TextView) inflate.findViewById(R.id.tv_empty_home_mostview);
        this.ratedEmptyText = (TextView) inflate.findViewById(R.id.tv_empty_home_rated);
        this.categoriesButton = (Button) inflate.findViewById(R.id.button_goto_cat);
        final String labelProvider = AppConfig.adProvider;
        // The button label joins "Go to " with the menu_gifs string, the same title the category
        // action gives the toolbar.
        final String string = UrlBuilder.create("Go to ").append(this.getString(R.string.menu_gifs)).toString();
        this.categoriesButton.setText((CharSequence) string);
        this.categoriesButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Passes the "cats" type, which onNavigate maps to action 1 and the
                // GifListFragment swap.
                HomeFragment2.this.navigator.openWithAd(0, "cats", 3, AppConfig.adInterval);
            }
        });
        (this.latestList = (RecyclerView) inflate.findViewById(R.id.rv_home_latest)).setHasFixedSize(true);
        // Each row scrolls sideways.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Each RecyclerView gets its own layout manager instance; one manager cannot be shared
        // between lists.
        this.latestList.setLayoutManager(layoutManager);
        (this.viewedList = (RecyclerView) inflate.findViewById(R.id.rv_home_mostview)).setHasFixedSize(true);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.viewedList.setLayoutManager(layoutManager2);
        (this.ratedList = (RecyclerView) inflate.findViewById(R.id.rv_home_rated)).setHasFixedSize(true);
        final LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.ratedList.setLayoutManager(layoutManager3);
        (this.favoriteButton = (LikeButton) inflate.findViewById(R.id.button_today_fav)).setOnLikeListener(new OnLikeListener() {
            // Removes by the id of todayItems.get(0), so todayItems must hold at least one item
            // when the button is toggled.
            @Override
            public void unLiked(final LikeButton likeButton) {
                final String provider = AppConfig.adProvider;
                HomeFragment2.this.favoritesStore.removeFavorite(HomeFragment2.this.todayItems.get(0).id);
                // The snackbar is anchored on the fragment's inflated root view captured from
                // onCreateView.
                HomeFragment2.this.navigator.showSnackbar(inflate, HomeFragment2.this.getString(R.string.removed_from_fav));
            }

            @Override
            public void liked(final LikeButton likeButton) {
                final String provider = AppConfig.adProvider;
                // Stores the whole first today item, the same item the unLiked branch removes by
                // id.
                HomeFragment2.this.favoritesStore.addFavorite(HomeFragment2.this.todayItems.get(0));
                HomeFragment2.this.navigator.showSnackbar(inflate, HomeFragment2.this.getString(R.string.added_to_fav));
            }
        });
        (this.todayImage = (RoundedImageView) inflate.findViewById(R.id.iv_home_today)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            // The rounded image and the GIF view both open "today" at position 0, matching the
            // single-item todayItems list.
            @Override
            public void onClick(final View view) {
                HomeFragment2.this.navigator.openWithAd(0, "today", 3, AppConfig.adInterval);
            }
        });
        (this.todayGifImage = (SimpleDraweeView) inflate.findViewById(R.id.iv_home_today_gif)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                HomeFragment2.this.navigator.openWithAd(0, "today", 3, AppConfig.adInterval);
            }
        });
        this.homeLayout = (LinearLayout) inflate.findViewById(R.id.ll_main_home);
        this.latestProgress = (ProgressBar) inflate.findViewById(R.id.pb_home);
        this.todayProgress = (ProgressBar) inflate.findViewById(R.id.pb_today);
        // Reset each time the view is created, before the home request below is started.
        AppConfig.homeLoaded = false;
        // The three "all" buttons skip the navigator and open WallpaperActivity directly, with pos
        // 0, 1 and 2 for the latest, most viewed and rated rows.
        this.latestAllButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(HomeFragment2.this.getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 0);
                HomeFragment2.this.startActivity(intent);
            }
        });
        this.viewedAllButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(HomeFragment2.this.getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 1);
                HomeFragment2.this.startActivity(intent);
            }
        });
        this.ratedAllButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(HomeFragment2.this.getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 2);
                HomeFragment2.this.startActivity(intent);
            }
        });
        final String taskProvider = AppConfig.adProvider;
        // The loader gets a HomeLoadCallback holding this fragment, through which results reach
        // the public fields set up above.
        this.homeTask = new HomeGifLoader(this.getActivity(), new HomeLoadCallback(this));
        // Example: on a Tuesday Calendar gives 3, so the URL ends in "&day=3"; the parameter is
        // joined with & rather than ?, so it follows whatever query homeUrl already holds.
        final String homeUrl = AppConfig.serverUrl + AppConfig.homeUrl + "&day=" + this.dayOfWeek;
        final String mode = AppConfig.requestMode;
        this.homeTask.execute(new String[] { homeUrl });
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        this.setHasOptionsMenu(true);
        return inflate;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // The menu must already contain an item with id R.id.search whose action view is an
        // appcompat SearchView, or the next line fails.
        final MenuItem searchItem = menu.findItem(R.id.search);
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(this.searchListener);
        // The listener is attached even when the item is hidden, so showing the item later needs
        // no extra setup.
        if (!AppConfig.showSearchMenu) {
            searchItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Returns true for the three handled items and false for any other id, so the host
        // activity or other fragments can still handle those.
        switch (menuItem.getItemId()) {
            default: {
                return false;
            }
            case R.id.nav_rate: {
                this.navigator.performAction("rateapp");
                break;
            }
            case R.id.nav_shareapp: {
                this.navigator.performAction("shareapp");
                break;
            }
            case R.id.nav_fav: {
                // Uses the same "favorite" type as onNavigate's action 0, with position 0 since no
                // list position applies.
                this.navigator.openWithAd(0, "favorite", 3, AppConfig.adInterval);
                break;
            }
        }
        return true;
    }

}

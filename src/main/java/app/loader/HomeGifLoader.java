package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.cards.adapter.WallAdapter;
import app.cards.listener.HomeListener;
import app.cards.model.GifItem;
import app.ui.HomeFragment;
import app.cards.ui.main.handlers.HomeImageLoadListener;
import app.cards.ui.main.handlers.HomeLoadCallback;
import app.ui.LatestStatReporter;
import app.ui.RatedStatReporter;
import app.ui.ViewedStatReporter;
import app.cards.util.DatabaseHelper;
import app.cards.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the home feed off the UI thread and fills four lists, then hands them to the
 * HomeFragment behind the listener. The listener must be a HomeLoadCallback, since both UI
 * callbacks cast it.
 */
public class HomeGifLoader extends AsyncTask{
    public ArrayList<GifItem> latestList;
    public ArrayList<GifItem> mostViewedList;
    public ArrayList<GifItem> mostRatedList;
    public ArrayList<GifItem> todayList;
    public HomeListener listener;

    public HomeGifLoader(Context c, HomeListener listener) {
        // The helper is created here but never stored or used by this class.
        DatabaseHelper db = new DatabaseHelper(c);
        this.listener = listener;
        latestList = new ArrayList<>();
        mostRatedList = new ArrayList<>();
        mostViewedList = new ArrayList<>();
        todayList = new ArrayList<>();
    }

    @Override
    public Object doInBackground(Object[] str) {
        JSONObject jObj;
        // The first execute argument must be a String array whose first element is the URL to
        // fetch.
        String json = JsonUtils.getJsonString(((String[]) str)[0]);

        try {
            // Every section below is read from the HD_WALLPAPER object; a missing object or any
            // missing array key stops the whole parse.
            jObj = new JSONObject(json).getJSONObject("HD_WALLPAPER");

            JSONArray jResponse = jObj.getJSONArray("latest_homegif");
            String id;
            String gifUrl;
            String thumbUrl;
            String viewUrl;
            String totalView;
            String totalRate;
            String rateAvg;
            String tags;
            // Each item has spaces in its image URLs turned into %20 so they can be parsed as
            // URIs; the view URL is always empty.
            for(int k=0; k<jResponse.length(); k++) {
                JSONObject c = jResponse.getJSONObject(k);
                // getString throws on a missing field, which ends the parse with whatever items
                // were already added.
                id = c.getString("id");
                gifUrl = c.getString("gif_image").replace(" ", "%20");
                thumbUrl = c.getString("gif_imagethumb").replace(" ", "%20");
                viewUrl = "";
                totalView = c.getString("total_views");
                totalRate = c.getString("total_rate");
                rateAvg = c.getString("rate_avg");
                tags = c.getString("gif_tags");

                GifItem item = new GifItem(id, gifUrl, thumbUrl, totalView, totalRate, rateAvg, viewUrl, tags);
                latestList.add(item);
            }

            // The four sections are parsed in order, so a failure in a later one leaves earlier
            // lists filled while the result is false.
            JSONArray MostViewedArray = jObj.getJSONArray("most_viewed_homegif");
            for(int k=0; k<MostViewedArray.length(); k++) {
                JSONObject c = MostViewedArray.getJSONObject(k);
                id = c.getString("id");
                gifUrl = c.getString("gif_image").replace(" ", "%20");
                thumbUrl = c.getString("gif_imagethumb").replace(" ", "%20");
                viewUrl = "";
                totalView = c.getString("total_views");
                totalRate = c.getString("total_rate");
                rateAvg = c.getString("rate_avg");
                tags = c.getString("gif_tags");

                GifItem item = new GifItem(id, gifUrl, thumbUrl, totalView, totalRate, rateAvg, viewUrl, tags);
                mostViewedList.add(item);
            }

            JSONArray MostRatedArray = jObj.getJSONArray("most_rated_homegif");
            for(int k=0; k<MostRatedArray.length(); k++) {
                JSONObject c = MostRatedArray.getJSONObject(k);
                id = c.getString("id");
                gifUrl = c.getString("gif_image").replace(" ", "%20");
                thumbUrl = c.getString("gif_imagethumb").replace(" ", "%20");
                viewUrl = "";
                totalView = c.getString("total_views");
                totalRate = c.getString("total_rate");
                rateAvg = c.getString("rate_avg");
                tags = c.getString("gif_tags");

                GifItem item = new GifItem(id, gifUrl, thumbUrl, totalView, totalRate, rateAvg, viewUrl, tags);
                mostRatedList.add(item);
            }

            JSONArray todayArray = jObj.getJSONArray("today_homegif");
            for(int k=0; k<todayArray.length(); k++) {
                JSONObject c = todayArray.getJSONObject(k);
                id = c.getString("id");
                gifUrl = c.getString("gif_image").replace(" ", "%20");
                thumbUrl = c.getString("gif_imagethumb").replace(" ", "%20");
                viewUrl = "";
                totalView = c.getString("total_views");
                totalRate = c.getString("total_rate");
                rateAvg = c.getString("rate_avg");
                tags = c.getString("gif_tags");

                GifItem item = new GifItem(id, gifUrl, thumbUrl, totalView, totalRate, rateAvg, viewUrl, tags);
                todayList.add(item);
            }

            // True only when all four arrays parsed without error.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure lands here; onPostExecute still runs and shows whatever lists were
        // filled.
        return false;
    }

    @Override
    public void onPreExecute() {
        HomeLoadCallback l=(HomeLoadCallback) listener;
        // Hides the content and shows the progress views before the background work starts; this
        // runs on the UI thread.
        l.fragment.contentLayout.setVisibility(View.GONE);
        l.fragment.progressLayout.setVisibility(View.VISIBLE);
        l.fragment.loadingText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object object) {
        HomeLoadCallback l=(HomeLoadCallback) listener;
        // Only fill the fragment while it is still attached
        if (l.fragment.h() != null) {
            // Appended, not replaced, so running the loader twice on one fragment doubles the
            // items.
            l.fragment.latestList.addAll(latestList);
            l.fragment.mostViewedList.addAll(mostViewedList);
            l.fragment.mostRatedList.addAll(mostRatedList);
            l.fragment.todayList.addAll(todayList);
            HomeFragment fragment = l.fragment;
            fragment.loadingBar.setVisibility(View.GONE);

            WallAdapter latestAdapter = fragment.latestAdapter = new WallAdapter(fragment.h(), fragment.latestList, new LatestStatReporter(fragment));
            // Each adapter is wrapped before being set on its RecyclerView; the same three
            // settings are applied to all three lists.
            f.a.a.a.a_2 latestAnim = new f.a.a.a.c_2(latestAdapter);
            latestAnim.h = true;
            latestAnim.e = 500;
            latestAnim.f = new OvershootInterpolator(0.9F);
            fragment.latestRecycler.setAdapter(latestAnim);

            WallAdapter mostViewedAdapter = fragment.mostViewedAdapter = new WallAdapter(fragment.h(), fragment.mostViewedList, new ViewedStatReporter(fragment));
            f.a.a.a.a_2 mostViewedAnim = new f.a.a.a.c_2(mostViewedAdapter);
            mostViewedAnim.h = true;
            mostViewedAnim.e = 500;
            mostViewedAnim.f = new OvershootInterpolator(0.9F);
            fragment.mostViewedRecycler.setAdapter(mostViewedAnim);

            WallAdapter mostRatedAdapter = fragment.mostRatedAdapter = new WallAdapter(fragment.h(), fragment.mostRatedList, new RatedStatReporter(fragment));
            f.a.a.a.a_2 mostRatedAnim = new f.a.a.a.c_2(mostRatedAdapter);
            mostRatedAnim.h = true;
            mostRatedAnim.e = 500;
            mostRatedAnim.f = new OvershootInterpolator(0.9F);
            fragment.mostRatedRecycler.setAdapter(mostRatedAnim);

            // The today section shows only its first item, and only when the list is not empty.
            if (fragment.todayList.size() > 0) {
                HomeImageLoadListener imageListener = new HomeImageLoadListener(fragment);
                // Spaces are replaced again here; URLs already parsed above carry no spaces, so
                // this repeat changes nothing for them.
                Uri uri = Uri.parse(fragment.todayList.get(0).gifImage.replace(" ", "%20"));
                d.e.g.d.b_2 request = d.e.g.b.a.b_2.b().a(uri);
                request.h = imageListener;
                request.k = true;
                d.e.g.d.a_2 controller = request.b();
                fragment.todayGifView.setController(controller);
            }
            // Content is shown before the empty checks below pick, for each list, either its
            // recycler or its empty view.
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.progressLayout.setVisibility(View.GONE);

            if (fragment.latestList.size() == 0) {
                fragment.latestEmptyView.setVisibility(View.VISIBLE);
                fragment.latestRecycler.setVisibility(View.GONE);
            } else {
                fragment.latestRecycler.setVisibility(View.VISIBLE);
                fragment.latestEmptyView.setVisibility(View.GONE);
            }
            if (fragment.mostViewedList.size() == 0) {
                fragment.mostViewedEmptyView.setVisibility(View.VISIBLE);
                fragment.mostViewedRecycler.setVisibility(View.GONE);
            } else {
                fragment.mostViewedRecycler.setVisibility(View.VISIBLE);
                fragment.mostViewedEmptyView.setVisibility(View.GONE);
            }
            if (fragment.mostRatedList.size() == 0) {
                fragment.mostRatedEmptyView.setVisibility(View.VISIBLE);
                fragment.mostRatedRecycler.setVisibility(View.GONE);
            } else {
                fragment.mostRatedRecycler.setVisibility(View.VISIBLE);
                fragment.mostRatedEmptyView.setVisibility(View.GONE);
            }
        }
        super.onPostExecute(object);
    }
}

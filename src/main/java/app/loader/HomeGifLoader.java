/*
 * Downloads a JSON feed off the UI thread, turns four GIF arrays under the "HD_WALLPAPER" object
 * into four lists, then on the UI thread copies them into the home fragment, fills three animated
 * grids and loads one featured GIF. onPreExecute hides the home layout and shows the progress
 * view, doInBackground fills the list fields, and onPostExecute reads them, relying on AsyncTask
 * running it only after doInBackground returns. The listener must be a HomeLoadCallback, because
 * both UI callbacks cast it to reach its fragment.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.adapter.WallAdapter;
import app.listener.HomeListener;
import app.model.GifItem;
import app.ui.HomeFragment2;
import app.ui.ImageLoadListener2;
import app.ui.HomeLoadCallback;
import app.ui.LatestStatReporter;
import app.ui.RatedStatReporter;
import app.ui.ViewedStatReporter;
import app.util.DatabaseHelper;
import app.util.JsonUtils;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGifLoader extends AsyncTask{
    /**
     * Filled only by doInBackground and read by onPostExecute. They start empty, so after a parse
     * error the sections not yet reached stay empty, while entries added before the error are
     * kept.
     */
    public ArrayList<GifItem> latestList;
    public ArrayList<GifItem> mostViewedList;
    public ArrayList<GifItem> mostRatedList;
    public ArrayList<GifItem> todayList;
    public HomeListener listener;

    public HomeGifLoader(Context c, HomeListener listener) {
        DatabaseHelper db = new DatabaseHelper(c);
        this.listener = listener;
        latestList = new ArrayList<>();
        mostRatedList = new ArrayList<>();
        mostViewedList = new ArrayList<>();
        todayList = new ArrayList<>();
    }

    /**
     * Runs on a worker thread. Returns Boolean true only when all four arrays parse to the end;
     * any exception is printed and false is returned, with the lists keeping whatever was added
     * before it.
     */
    @Override
    public Object doInBackground(Object[] str) {
        JSONObject jObj;
        // The params must really be a String[] whose first element is the feed URL; this cast is
        // outside the try, so a ClassCastException here is not caught.
        String json = JsonUtils.getJsonString(((String[]) str)[0]);

        try {
            // A missing "HD_WALLPAPER" object or array throws JSONException, which skips every
            // section after it.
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
            // Every entry needs all seven keys read below; getString throws on a missing one, so
            // one incomplete entry ends parsing of this section and of all later ones.
            for(int k=0; k<jResponse.length(); k++) {
                JSONObject c = jResponse.getJSONObject(k);
                id = c.getString("id");
                // Spaces are percent-encoded so the URL can be parsed later, e.g. "new year.gif"
                // becomes "new%20year.gif"; other characters pass through unchanged.
                gifUrl = c.getString("gif_image").replace(" ", "%20");
                thumbUrl = c.getString("gif_imagethumb").replace(" ", "%20");
                // The feed carries no view URL, so every item gets an empty string.
                viewUrl = "";
                totalView = c.getString("total_views");
                totalRate = c.getString("total_rate");
                rateAvg = c.getString("rate_avg");
                tags = c.getString("gif_tags");

                GifItem item = new GifItem(id, gifUrl, thumbUrl, totalView, totalRate, rateAvg, viewUrl, tags);
                latestList.add(item);
            }

            // Same field mapping as above. Section order matters only on failure, because an error
            // in an earlier section leaves later lists empty.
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

            // This section supplies only the featured GIF in onPostExecute, which uses its first
            // entry.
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

            // onPostExecute ignores this value and decides everything from the lists' contents.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs on the UI thread before doInBackground. The whole home layout stays hidden behind the
     * spinner until onPostExecute shows it again.
     */
    @Override
    public void onPreExecute() {
        HomeLoadCallback l=(HomeLoadCallback) listener;
        l.fragment.homeLayout.setVisibility(View.GONE);
        l.fragment.latestProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread with the doInBackground result, which is not read; an empty or partly
     * filled list just leads to the empty-state branches below.
     */
    @Override
    public void onPostExecute(Object object) {
        HomeLoadCallback l=(HomeLoadCallback) listener;
        // Only fill the fragment while it is still attached
        if (l.fragment.getActivity() != null) {
            // addAll appends, so items already in the fragment's lists stay ahead of the new ones.
            l.fragment.latestItems.addAll(latestList);
            l.fragment.viewedItems.addAll(mostViewedList);
            l.fragment.ratedItems.addAll(mostRatedList);
            l.fragment.todayItems.addAll(todayList);
            HomeFragment2 fragment = l.fragment;
            fragment.latestProgress.setVisibility(View.GONE);

            // Each grid gets a new WallAdapter stored on the fragment, wrapped in a
            // ScaleInAnimationAdapter. setFirstOnly(true) animates a position only on its first
            // appearance, and the 500 ms scale uses overshoot tension 0.9, below the default of 2,
            // for a small bounce. The three grids differ only in item list, target view and stat
            // reporter type.
            WallAdapter latestAdapter = fragment.latestAdapter = new WallAdapter(fragment.getActivity(), fragment.latestItems, new LatestStatReporter(fragment));
            AnimationAdapter latestAnim = new ScaleInAnimationAdapter(latestAdapter);
            latestAnim.setFirstOnly(true);
            latestAnim.setDuration(500);
            latestAnim.setInterpolator(new OvershootInterpolator(0.9F));
            fragment.latestList.setAdapter(latestAnim);

            WallAdapter mostViewedAdapter = fragment.viewedAdapter = new WallAdapter(fragment.getActivity(), fragment.viewedItems, new ViewedStatReporter(fragment));
            AnimationAdapter mostViewedAnim = new ScaleInAnimationAdapter(mostViewedAdapter);
            mostViewedAnim.setFirstOnly(true);
            mostViewedAnim.setDuration(500);
            mostViewedAnim.setInterpolator(new OvershootInterpolator(0.9F));
            fragment.viewedList.setAdapter(mostViewedAnim);

            WallAdapter mostRatedAdapter = fragment.ratedAdapter = new WallAdapter(fragment.getActivity(), fragment.ratedItems, new RatedStatReporter(fragment));
            AnimationAdapter mostRatedAnim = new ScaleInAnimationAdapter(mostRatedAdapter);
            mostRatedAnim.setFirstOnly(true);
            mostRatedAnim.setDuration(500);
            mostRatedAnim.setInterpolator(new OvershootInterpolator(0.9F));
            fragment.ratedList.setAdapter(mostRatedAnim);

            // The size check keeps get(0) off an empty list. The URL was already encoded during
            // parsing, so this second replace changes nothing.
            if (fragment.todayItems.size() > 0) {
                ImageLoadListener2 imageListener = new ImageLoadListener2(fragment);
                Uri uri = Uri.parse(fragment.todayItems.get(0).gifImage.replace(" ", "%20"));
                // The listener is attached before the request is built, so it belongs to the
                // controller that todayGifImage receives.
                d.e.g.d.b_2 request = d.e.g.b.a.b_2.b().a(uri);
                request.h = imageListener;
                request.k = true;
                d.e.g.d.a_2 controller = request.b();
                fragment.todayGifImage.setController(controller);
            }
            fragment.homeLayout.setVisibility(View.VISIBLE);
            fragment.latestProgress.setVisibility(View.GONE);

            // Each grid is swapped for its empty-text view when the fragment's list has no items.
            // Because these lists may hold earlier entries, the check covers more than this load.
            // The today section has no empty text; its image is simply not loaded.
            if (fragment.latestItems.size() == 0) {
                fragment.latestEmptyText.setVisibility(View.VISIBLE);
                fragment.latestList.setVisibility(View.GONE);
            } else {
                fragment.latestList.setVisibility(View.VISIBLE);
                fragment.latestEmptyText.setVisibility(View.GONE);
            }
            if (fragment.viewedItems.size() == 0) {
                fragment.viewedEmptyText.setVisibility(View.VISIBLE);
                fragment.viewedList.setVisibility(View.GONE);
            } else {
                fragment.viewedList.setVisibility(View.VISIBLE);
                fragment.viewedEmptyText.setVisibility(View.GONE);
            }
            if (fragment.ratedItems.size() == 0) {
                fragment.ratedEmptyText.setVisibility(View.VISIBLE);
                fragment.ratedList.setVisibility(View.GONE);
            } else {
                fragment.ratedList.setVisibility(View.VISIBLE);
                fragment.ratedEmptyText.setVisibility(View.GONE);
            }
        }
        super.onPostExecute(object);
    }
}

/*
 * Loads only the "today_homegif" array of the JSON feed on a worker thread. On the UI thread it
 * then shows the first GIF on the top activity, or hides the today view when nothing came back.
 * Parsing uses the same keys and space encoding as the home loader. The callback must be a
 * TopActivityCallback, since both UI hooks cast it to reach the activity.
 */
package app.loader;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import app.listener.TodayGifListener;
import app.model.GifItem;
import app.ui.ImageLoadListener;
import app.ui.TopActivityCallback;
import app.util.JsonUtils;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.Activity_TopMain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayGifLoader extends AsyncTask {
    public ArrayList<GifItem> todayList;
    public TodayGifListener callback;

    public TodayGifLoader(TodayGifListener cb) {
        callback = cb;
        todayList = new ArrayList<>();
    }

    /**
     * The params must be a String[] holding the feed URL, cast before the try. Any exception
     * returns false, and entries parsed before it stay in todayList.
     */
    @Override
    public Object doInBackground(Object[] str) {
        JSONObject jObj;
        String json = JsonUtils.getJsonString(((String[]) str)[0]);

        try {
            jObj = new JSONObject(json).getJSONObject("HD_WALLPAPER");

            String id;
            String gifUrl;
            String thumbUrl;
            String viewUrl;
            String totalView;
            String totalRate;
            String rateAvg;
            String tags;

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

            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The spinner shown here is hidden by ImageLoadListener once the image arrives, or by the
     * empty branch below.
     */
    @Override
    public void onPreExecute() {
        TopActivityCallback cb=(TopActivityCallback) callback;
        cb.activity.todayProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object object) {
        TopActivityCallback cb=(TopActivityCallback) callback;
        // Decides on the list size, not the returned flag, so a partial parse with at least one
        // entry still shows the GIF.
        if (todayList.size() > 0) {
            cb.activity.bannerView.setVisibility(View.GONE);
            cb.activity.newIconView.setVisibility(View.VISIBLE);
            cb.activity.todayLayout.setVisibility(View.VISIBLE);
            // Items are appended and get(0) reads the activity list, so an entry already in
            // gifList is shown before any newly loaded one.
            cb.activity.gifList.addAll(todayList);
            Activity_TopMain activity = cb.activity;
            final ImageLoadListener listener = new ImageLoadListener(activity);
            final Uri uri = Uri.parse(activity.gifList.get(0).gifImage.replace(" ", "%20"));
            final d.e.g.d.b_2 request = d.e.g.b.a.b_2.b().a(uri);
            request.h = listener;
            request.k = true;
            final d.e.g.d.a_2 controller = request.b();
            activity.todayGifView.setController(controller);
        } else {
            // No image load starts on this path, so nothing else would hide the spinner.
            cb.activity.todayProgress.setVisibility(View.GONE);
            cb.activity.todayGifView.setVisibility(View.GONE);
        }
        super.onPostExecute(object);
    }
}

/*
 * Submits a rating by requesting the URL given to execute. It then passes the server's success
 * flag, message and new average to a RatingListener on the main thread, with showProgress called
 * before the request.
 */
package app.loader;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener.RatingListener;
import app.util.JsonUtils;

/** Sends a rating and hands the server's success, message and new average to the listener. */
public class RatingSubmitTask extends AsyncTask<String, Void, String[]> {
    public final RatingListener listener;

    public RatingSubmitTask(RatingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.showProgress();
    }

    @Override
    protected String[] doInBackground(String... params) {
        try {
            JSONObject r = new JSONObject(JsonUtils.getJsonString(params[0])).getJSONArray("HD_WALLPAPER").getJSONObject(0);
            // Reads the first HD_WALLPAPER entry. success and msg are required, and rate_avg
            // defaults to "0".
            return new String[]{r.getString("success"), r.getString("msg"), r.optString("rate_avg", "0")};
        } catch (JSONException e) {
            // Any JSON error reports "false" with an empty message and a zero average.
            return new String[]{"false", "", "0"};
        }
    }

    @Override
    protected void onPostExecute(String[] result) {
        // The average arrives as text, so "3.5" becomes 3.5f here.
        listener.onRatingResult(result[0], result[1], Float.parseFloat(result[2]));
    }
}

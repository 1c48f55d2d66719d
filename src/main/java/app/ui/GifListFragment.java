/*
 * Shows the server's GIF categories as a plain text list, opens WallpaperByCatActivity for a
 * tapped category, and opens SearchGIFActivity for a submitted search. CategoryTask loads the
 * categories in the background and appends them to both categories and the adapter on the main
 * thread, so a row's position indexes the matching id and name. The search query travels through
 * AppConfig.searchText, not the intent.
 */
package app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.R;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.SearchGIFActivity;
import com.solvalio.cn.Holiday.Chinese_New_Year_GreetingCards.WallpaperByCatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util.AppConfig;
import app.util.JsonUtils;

/** The GIF categories from the server; a category opens its GIFs, the search opens SearchGIFActivity. */
public class GifListFragment extends Fragment {
    /**
     * Each entry is {cid, category_name}, and index 1 is what the list row shows.
     */
    public final ArrayList<String[]> categories = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), WallpaperByCatActivity.class);
            // The row position indexes categories directly. This holds because rows and entries
            // are appended together in the same order.
            intent.putExtra("cid", categories.get(position)[0]);
            intent.putExtra("cname", categories.get(position)[1]);
            startActivity(intent);
        });
        // The URL is serverUrl followed by catUrl, both set by the config load.
        new CategoryTask().execute(AppConfig.serverUrl + AppConfig.catUrl);
        // Without this call, the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true);
        return listView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is stored before the activity starts so that SearchGIFActivity can
                // read it.
                AppConfig.searchText = query;
                startActivity(new Intent(getActivity(), SearchGIFActivity.class));
                // Returning true marks the submit as handled.
                return true;
            }
        });
    }

    /** Loads the categories, each an id and a name; a failed request leaves the list empty. */
    public class CategoryTask extends AsyncTask<String, Void, ArrayList<String[]>> {
        @Override
        protected ArrayList<String[]> doInBackground(String... params) {
            ArrayList<String[]> found = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(JsonUtils.getJsonString(params[0])).getJSONArray("HD_WALLPAPER");
                // Entries parsed before a malformed one are kept, so a partial list can still be
                // shown.
                for (int k = 0; k < array.length(); k++) {
                    JSONObject c = array.getJSONObject(k);
                    found.add(new String[]{c.getString("cid"), c.getString("category_name")});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<String[]> found) {
            // This runs on the main thread, so touching the adapter here is allowed. New entries
            // are added to whatever is already there.
            categories.addAll(found);
            for (String[] category : found) {
                adapter.add(category[1]);
            }
        }
    }
}

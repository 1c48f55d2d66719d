/*
 * Fetches a feed over HTTP and turns its JSON array into WallItem objects. getJsonString never
 * throws: any IOException, including a connect or read taking longer than 15 seconds, yields "",
 * so a caller has to treat an empty string as a failed request before parsing it. parseItems works
 * on an array that has already been parsed.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.WallItem;

public class JsonUtils {
    /** The body of a GET request, or "" when the request fails. */
    public static String getJsonString(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at end of stream; the bytes are
                // decoded as UTF-8 only once all are collected, so a multibyte character split
                // across two chunks still decodes correctly.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** The items of a feed array, with spaces in their image addresses escaped. */
    public static ArrayList<WallItem> parseItems(JSONArray array) throws JSONException {
        ArrayList<WallItem> items = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
            JSONObject c = array.getJSONObject(k);
            // Only spaces in the two image fields are escaped, e.g. "new year.gif" becomes
            // "new%20year.gif"; other characters are kept as they are. A missing key in any entry
            // throws JSONException, which loses the whole list, not just that entry.
            items.add(new WallItem(c.getString("id"), c.getString("gif_image").replace(" ", "%20"),
                    c.getString("gif_imagethumb").replace(" ", "%20"), c.getString("total_views"),
                    c.getString("total_rate"), c.getString("rate_avg"), "", c.getString("gif_tags")));
        }
        return items;
    }
}

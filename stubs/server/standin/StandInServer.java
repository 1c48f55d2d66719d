package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers: the config hosts (cdn-one.example, cdn-two.example) and the GIF
 * API the config names, on 127.0.0.1. Every https address of the app reaches it as
 * /&lt;host&gt;&lt;path&gt;; its answers are computed from stubs/server/data.json. A host in downHosts
 * answers 503.
 */
public final class StandInServer {
    public static StandInServer running;
    public final HttpServer http;
    public final Set<String> downHosts = new HashSet<>();
    public final Map<String, Set<String>> raters = new HashMap<>();
    public JSONObject data;

    StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        reset();
    }

    /** The running stand-in, started on first use; https goes to it from then on. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) running = new StandInServer();
        System.setProperty("standin.port", String.valueOf(running.http.getAddress().getPort()));
        if (System.getProperty("standin.https") == null) {
            System.setProperty("standin.https", "set");
            // Once per JVM; the port is read at each request, so a later stand-in takes over.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected java.net.URLConnection openConnection(URL u) throws IOException {
                    int port = Integer.parseInt(System.getProperty("standin.port"));
                    return new URL("http", "127.0.0.1", port, "/" + u.getHost() + u.getFile()).openConnection();
                }
            });
        }
        return running;
    }

    /** Every host up again and the data, ratings included, as the file has them. */
    public void reset() throws IOException {
        downHosts.clear();
        raters.clear();
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public JSONObject config() throws JSONException {
        return data.getJSONObject("config");
    }

    void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String host = path.substring(1, path.indexOf('/', 1));
        String body;
        int status = 200;
        try {
            if (downHosts.contains(host)) {
                status = 503;
                body = "{}";
            } else if (path.endsWith("/api.php")) {
                body = api(query(uri.getRawQuery())).toString();
            } else {
                body = config().toString();
            }
        } catch (JSONException e) {
            status = 500;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    synchronized JSONObject api(Map<String, String> q) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = data.getJSONArray("items");
        for (int i = 0; i < all.length(); i++) items.add(all.getJSONObject(i));
        Object answer;
        if (q.containsKey("home")) {
            int day = q.containsKey("day") ? Integer.parseInt(q.get("day")) : Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            JSONObject home = new JSONObject();
            home.put("latest_homegif", feed(items, Comparator.comparingInt(o -> -o.optInt("id"))));
            home.put("most_viewed_homegif", feed(items, Comparator.comparingInt(o -> -o.optInt("views"))));
            home.put("most_rated_homegif", feed(items, Comparator.comparingDouble(o -> -o.optDouble("avg"))));
            List<JSONObject> today = new ArrayList<>();
            for (JSONObject item : items) if (item.getInt("day") == day) today.add(item);
            home.put("today_homegif", feed(today, null));
            answer = home;
        } else if (q.containsKey("list")) {
            String by = q.get("list");
            answer = feed(items, by.equals("viewed") ? Comparator.comparingInt(o -> -o.optInt("views"))
                    : by.equals("rated") ? Comparator.comparingDouble(o -> -o.optDouble("avg"))
                    : Comparator.comparingInt(o -> -o.optInt("id")));
        } else if (q.containsKey("cats")) {
            answer = data.getJSONArray("categories");
        } else if (q.containsKey("cat_id") || q.containsKey("search")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject item : items) {
                if (q.containsKey("cat_id") ? item.getString("cat_id").equals(q.get("cat_id"))
                        : item.getString("tags").contains(q.get("search").toLowerCase(Locale.US))) found.add(item);
            }
            answer = feed(found, null);
        } else {
            answer = new JSONArray().put(rate(items, q.get("rate_id"), q.get("device_id"), q.get("rate")));
        }
        return new JSONObject().put("HD_WALLPAPER", answer);
    }

    /** One rating a device an item, from 1 to 5; the item's average and count follow it. */
    JSONObject rate(List<JSONObject> items, String id, String device, String rateText) throws JSONException {
        JSONObject result = new JSONObject().put("success", "false");
        double rate;
        try {
            rate = Double.parseDouble(rateText);
        } catch (NumberFormatException | NullPointerException e) {
            return result.put("msg", "Invalid rate");
        }
        for (JSONObject item : items) {
            if (!item.getString("id").equals(id)) continue;
            if (rate < 1 || rate > 5) return result.put("msg", "Rate must be from 1 to 5");
            int count = item.getInt("count");
            Set<String> devices = raters.computeIfAbsent(id, k -> new HashSet<>());
            result.put("success", "true").put("rate_avg", String.valueOf(item.getDouble("avg")));
            if (!devices.add(device)) return result.put("msg", "You have already rated this");
            double avg = (item.getDouble("avg") * count + rate) / (count + 1);
            avg = Math.round(avg * 10) / 10.0;
            item.put("avg", avg).put("count", count + 1);
            return result.put("rate_avg", String.valueOf(avg)).put("msg", "Your rating is saved");
        }
        return result.put("msg", "Unknown item");
    }

    static JSONArray feed(List<JSONObject> items, Comparator<JSONObject> order) throws JSONException {
        List<JSONObject> sorted = new ArrayList<>(items);
        if (order != null) sorted.sort(order);
        JSONArray out = new JSONArray();
        for (JSONObject item : sorted) {
            String id = item.getString("id");
            out.put(new JSONObject().put("id", id)
                    .put("gif_image", "https://cdn-one.example/images/" + id + " card.gif")
                    .put("gif_imagethumb", "https://cdn-one.example/images/thumbs/" + id + ".gif")
                    .put("total_views", String.valueOf(item.getInt("views")))
                    .put("total_rate", String.valueOf(item.getInt("count")))
                    .put("rate_avg", String.valueOf(item.getDouble("avg")))
                    .put("gif_tags", item.getString("tags")));
        }
        return out;
    }
}

/*
 * Keeps a SQLite database with an about table, whose first row can restore AppConfig.aboutInfo,
 * and a favourite table of GIFs keyed by id. Favourites are written with replace-on-conflict,
 * removed by id, and read back as GifItem objects.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.AboutInfo;
import app.model.GifItem;

/** The app's database: the about row stored at each launch and the favourite GIFs. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The file is gifs.db at schema version 1. onCreate makes the tables only when the file is
        // first created.
        super(context, "gifs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The about table has sixteen text columns, and hasData reads only the first ten.
        db.execSQL("create table about (name text, logo text, version text, author text, contact text, email text, "
                + "website text, desc text, developed text, privacy text, ad_pub text, ad_banner text, ad_inter text, "
                + "isbanner text, isinter text, click text)");
        // id is the primary key, so there is one row per GIF. The view URL is not stored.
        db.execSQL("create table favourite (id text primary key, gif_image text, gif_imagethumb text, "
                + "total_views text, total_rate text, rate_avg text, gif_tags text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the given statement unchanged on the writable database.
     */
    public void runSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /** Whether a launch stored the about row; when it did, AppConfig.aboutInfo is read from it. */
    public boolean hasData() {
        // The cursor closes when the block ends, on both return paths.
        try (Cursor c = getReadableDatabase().rawQuery("select name, logo, version, author, contact, email, website, "
                + "desc, developed, privacy from about", null)) {
            // An empty table gives false and leaves AppConfig.aboutInfo as it was.
            if (!c.moveToFirst()) return false;
            AboutInfo info = new AboutInfo();
            info.name = c.getString(0);
            info.logo = c.getString(1);
            info.version = c.getString(2);
            info.author = c.getString(3);
            info.contact = c.getString(4);
            info.email = c.getString(5);
            info.website = c.getString(6);
            info.desc = c.getString(7);
            info.developed = c.getString(8);
            info.privacy = c.getString(9);
            AppConfig.aboutInfo = info;
            return true;
        }
    }

    public void addFavorite(GifItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("gif_image", item.gifImage);
        values.put("gif_imagethumb", item.gifThumb);
        values.put("total_views", item.totalViews);
        values.put("total_rate", item.totalRate);
        values.put("rate_avg", item.rate);
        values.put("gif_tags", item.tags);
        // Adding a GIF whose id is already stored replaces that row, so favouriting twice keeps
        // one row with the latest values.
        getWritableDatabase().insertWithOnConflict("favourite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(String id) {
        // An id with no matching row deletes nothing.
        getWritableDatabase().delete("favourite", "id = ?", new String[]{id});
    }

    public ArrayList<GifItem> getFavorites() {
        ArrayList<GifItem> items = new ArrayList<>();
        // The query has no ordering clause, so the list comes back in whatever order SQLite
        // returns.
        try (Cursor c = getReadableDatabase().rawQuery("select id, gif_image, gif_imagethumb, total_views, total_rate, "
                + "rate_avg, gif_tags from favourite", null)) {
            while (c.moveToNext()) {
                // Columns map by index: rate_avg at 5 becomes rate and gif_tags at 6 becomes tags,
                // with an empty view URL between them.
                items.add(new GifItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), "", c.getString(6)));
            }
        }
        return items;
    }
}

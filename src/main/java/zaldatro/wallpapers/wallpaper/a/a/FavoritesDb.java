/*
 * Stores favorite wallpapers in an SQLite table named Favorite, keyed by wallpaper id, with the
 * time saved in seconds. Each method opens the database through SQLiteOpenHelper, runs one query
 * or change and closes it again, so no connection is kept between calls. Reads return the newest
 * favorites first. Adding and removing can post a toast 200 ms later through a Handler on the
 * calling thread.
 */
package zaldatro.wallpapers.wallpaper.a.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.widget.Toast;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDb extends SQLiteOpenHelper {

    private Context context;

    public FavoritesDb(Context context) {
        super(context, "wall.db", null, 1);
        this.context = context;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so a toast request from a thread without
     * one throws. messageId is a string resource id.
     */
    private void showToast(int messageId) {
        new Handler().postDelayed(() -> {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
        }, 200);
    }

    public List<Wallpaper> getFavorites() {
        List<Wallpaper> favorites = new ArrayList<>();
        final SQLiteDatabase database = getReadableDatabase();
        // Columns come back in table order (id, url, timestamp), which is why indexes 0 and 1 are
        // read below. The timestamp is not copied. An empty table gives an empty list.
        final Cursor cursor = database.rawQuery("SELECT * FROM Favorite ORDER BY timestamp DESC", null);
        if (cursor.moveToFirst()) {
            do {
                Wallpaper wall = new Wallpaper();
                wall.wallpaperId = cursor.getInt(0);
                wall.imageUrl = cursor.getString(1);
                favorites.add(wall);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return favorites;
    }

    public void addFavorite(Wallpaper wallpaper, int messageId, boolean showToast) {
        final SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", wallpaper.wallpaperId);
        values.put("url", wallpaper.imageUrl);
        // Milliseconds are divided down to whole seconds, so 5999 ms is stored as 5.
        values.put("timestamp", System.currentTimeMillis() / 1000L);
        // replace inserts a new row or overwrites the one with the same primary key id. Adding a
        // stored favorite again therefore refreshes its timestamp and moves it to the top of
        // getFavorites.
        database.replace("Favorite", null, values);
        database.close();
        if (showToast) {
            showToast(messageId);
        }
    }

    public boolean isFavorite(Wallpaper wallpaper) {
        final SQLiteDatabase database = getReadableDatabase();
        final Cursor cursor = database.rawQuery("SELECT * FROM Favorite WHERE id = " + wallpaper.wallpaperId, null);
        // On a fresh cursor, moveToNext is true only if some row matched the id.
        boolean favorite = cursor.moveToNext();
        cursor.close();
        database.close();
        return favorite;
    }

    public void removeFavorite(Wallpaper wallpaper, int messageId, boolean showToast) {
        final SQLiteDatabase database = getWritableDatabase();
        // Deleting an id that is not stored changes nothing, but the toast is still shown when
        // requested.
        database.delete("Favorite", "id = " + wallpaper.wallpaperId, null);
        database.close();
        if (showToast) {
            showToast(messageId);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id INTEGER PRIMARY KEY makes the wallpaper id the row key, so each wallpaper has at most
        // one row.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Favorite (" +
                "id INTEGER PRIMARY KEY," +
                "url TEXT," +
                "timestamp INTEGER" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Favorite");
    }
}

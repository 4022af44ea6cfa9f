package zaldatro.wallpapers.wallpaper.a.a;

import android.annotation.SuppressLint;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;

public class DatabaseHolder {

    @SuppressLint("StaticFieldLeak")
    private static FavoritesDb database;

    /**
     * Creates the single FavoritesDb on first use from the application context, so
     * AppZaldatroWallpapers.onCreate must have run.
     */
    public static FavoritesDb getDatabase() {
        if (database == null) {
            synchronized (DatabaseHolder.class) {
                if (database == null) {
                    database = new FavoritesDb(AppZaldatroWallpapers.getAppContext());
                }
            }
        }
        return database;
    }

}

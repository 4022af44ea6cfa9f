/*
 * Single process-wide wrapper around the default SharedPreferences. It stores the grid mode and
 * the interstitial ad counter, and each read returns 1 when the value has never been saved.
 */
package zaldatro.wallpapers.wallpaper.d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static AppPreferences instance;

    private SharedPreferences sharedPreferences;

    private AppPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized lazy singleton. Only the first context passed is used, and any later context is
     * ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getGridMode() {
        return sharedPreferences.getInt("grid_mode", 1);
    }

    public void setGridMode(int gridMode) {
        sharedPreferences.edit().putInt("grid_mode", gridMode).apply();
    }

    public int getAdRequestCount() {
        // 1 is also the default value for this
        return sharedPreferences.getInt("ad_request_count", 1);
    }

    @SuppressLint("ApplySharedPref")
    public void setAdRequestCount(int count) {
        sharedPreferences.edit().putInt("ad_request_count", count).commit();
    }
}

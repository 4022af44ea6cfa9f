/*
 * Lazily builds one shared WallpaperApi using double-checked locking on the class. It uses the
 * OkHttp client from HttpClientFactory and a Gson converter.
 */
package zaldatro.wallpapers.wallpaper.a.a;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;
import zaldatro.wallpapers.wallpaper.a.WallpaperApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.GsonBuilder;

public class ApiFactory {

    private static WallpaperApi api;

    /**
     * Builds the API once, on first use. The client needs the application context, so this must
     * not run before AppZaldatroWallpapers.onCreate.
     */
    public static WallpaperApi getApi() {
        if (api == null) {
            synchronized (ApiFactory.class) {
                if (api == null) {
                    // excludeFieldsWithoutExposeAnnotation means only @Expose fields are read from
                    // JSON, which for Wallpaper are id and url. Callers pass absolute URLs, and
                    // Retrofit uses those in place of the base URL.
                    api = new Retrofit.Builder()
                            .baseUrl("https://archive.org/")
                            .client(HttpClientFactory.createClient(AppZaldatroWallpapers.getAppContext()))
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                            .build()
                            .create(WallpaperApi.class);
                }
            }
        }
        return api;
    }

}

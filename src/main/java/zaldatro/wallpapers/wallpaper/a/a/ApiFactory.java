package zaldatro.wallpapers.wallpaper.a.a;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;
import zaldatro.wallpapers.wallpaper.a.WallpaperApi;

import c.m;

import com.google.b.g;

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
                    api = new m.a_2()
                            .a("https://archive.org/")
                            .a(HttpClientFactory.createClient(AppZaldatroWallpapers.getAppContext()))
                            .a(c.a.a.a_2.a(new g().a().b()))
                            .a()
                            .a(WallpaperApi.class);
                }
            }
        }
        return api;
    }

}

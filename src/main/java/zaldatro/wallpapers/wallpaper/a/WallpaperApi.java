/*
 * Retrofit interface with one call that fetches a JSON wallpaper list from a full URL given on
 * each call.
 */
package zaldatro.wallpapers.wallpaper.a;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.List;

public interface WallpaperApi {

    @GET
    Call<List<Wallpaper>> fetchWallpapers(@Url String url);
}

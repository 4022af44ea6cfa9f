package zaldatro.wallpapers.wallpaper.a;

import c.b.f;
import c.b.x;
import c.b_2;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.List;

/**
 * Single endpoint that returns the whole wallpaper list for the given url.
 */
public interface WallpaperApi {

    @f
    b_2<List<Wallpaper>> fetchWallpapers(@x String url);
}

/*
 * Callbacks a screen implements to receive a loaded list, first-page errors, load-more errors and
 * onError.
 */
package zaldatro.wallpapers.wallpaper.c;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.List;

public interface WallpaperView extends BasePresenter.ErrorListener {

    void showWallpapers(List<Wallpaper> wallpapers);

    void showLoadError(Exception error);

    void showLoadMoreError(Exception error);
}

/*
 * Loads wallpapers for a WallpaperView, either from the remote JSON list through Retrofit or from
 * the favorites database. Each result becomes a showWallpapers call or an error call. load saves
 * the requested page and queues the request with this presenter as the callback. onResponse and
 * onFailure use that page to choose between the first-page error and the load-more error. Every
 * entry point checks view first, so a detached presenter does nothing.
 */
package zaldatro.wallpapers.wallpaper.c;

import zaldatro.wallpapers.wallpaper.a.a.ApiFactory;
import zaldatro.wallpapers.wallpaper.a.a.DatabaseHolder;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperListPresenter extends BasePresenter<WallpaperView> implements Callback<List<Wallpaper>> {

    private int page;

    public WallpaperListPresenter(WallpaperView view) {
        super(view);
    }

    private boolean isFirstPage() {
        return page == 1;
    }

    private void reportFailure() {
        if (isFirstPage()) {
            view.showLoadError(null);
        } else {
            view.showLoadMoreError(null);
        }
    }

    public void load(int page) {
        // page is shared with the callbacks, so a second load made before the first reply arrives
        // makes both replies use the newer page.
        this.page = page;
        // The URL is absolute and fixed, so the same list is requested whatever page is asked for.
        ApiFactory.getApi().fetchWallpapers("https://ia801507.us.archive.org/26/items/legospidermanwallpapers/legospidermanwallpapers.json")
                .enqueue(this);
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        if (view != null) {
            // An unsuccessful status, a missing body or an empty list all count as failure.
            if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                reportFailure();
            } else {
                // For page 2 and later, even a successful reply is not shown; it is reported
                // through showLoadMoreError.
                if (page > 1) {
                    reportFailure();
                } else {
                    view.showWallpapers(response.body());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
        if (view != null) {
            reportFailure();
            // A network failure reports the page-based error first and then also calls onError.
            view.onError(null);
        }
    }

    public void loadFavorites() {
        if (view != null) {
            // Reads the database on the calling thread. An empty favorites table produces the
            // first-page load error.
            final List<Wallpaper> favorites = DatabaseHolder.getDatabase().getFavorites();
            if (!favorites.isEmpty()) {
                view.showWallpapers(favorites);
            } else {
                view.showLoadError(null);
            }
        }
    }
}

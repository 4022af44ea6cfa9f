package zaldatro.wallpapers.wallpaper.c;

import c.b_2;
import c.d_2;
import c.l;

import zaldatro.wallpapers.wallpaper.a.a.ApiFactory;
import zaldatro.wallpapers.wallpaper.a.a.DatabaseHolder;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;

import java.util.List;

public class WallpaperListPresenter extends BasePresenter<WallpaperView> implements d_2<List<Wallpaper>> {

    private int page;

    public WallpaperListPresenter(WallpaperView view) {
        super(view);
    }

    private boolean isFirstPage() {
        return page == 0;
    }

    private void reportFailure() {
        if (isFirstPage()) {
            view.showLoadError(null);
        } else {
            view.showLoadMoreError(null);
        }
    }

    /**
     * Always fetches the same full list. The page value only decides whether data is shown and
     * which error is reported.
     */
    public void load(int page) {
        this.page = page;
        ApiFactory.getApi().fetchWallpapers("https://ia801507.us.archive.org/26/items/legospidermanwallpapers/legospidermanwallpapers.json")
                .a(this);
    }

    @Override
    public void a(b_2<List<Wallpaper>> call, l<List<Wallpaper>> response) {
        if (view != null) {
            if (!response.a() || response.b() == null || response.b().isEmpty()) {
                reportFailure();
            } else {
                // Any page above 1 reports a load-more error, even when the response is
                // successful.
                if (page > 1) {
                    reportFailure();
                } else {
                    view.showWallpapers(response.b());
                }
            }
        }
    }

    @Override
    public void a(b_2<List<Wallpaper>> call, Throwable t) {
        // A failure reports the page error and also calls onError with a null message.
        if (view != null) {
            reportFailure();
            view.onError(null);
        }
    }

    /**
     * Reads the database on the calling thread.
     */
    public void loadFavorites() {
        if (view != null) {
            final List<Wallpaper> favorites = DatabaseHolder.getDatabase().getFavorites();
            if (!favorites.isEmpty()) {
                view.showWallpapers(favorites);
            } else {
                view.showLoadError(null);
            }
        }
    }
}

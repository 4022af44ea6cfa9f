/*
 * A favorites grid that loads through the presenter's favorites call, uses the favorite icon for
 * the empty row and marks its rows as removable.
 */
package zaldatro.wallpapers.wallpaper.ui.fragment;

import zaldatro.wallpapers.wallpaper.ui.base.BaseFragmentWall;

import com.axanowallpapers.legospidermanwallpapers.R;

public class FavoriteFragment extends BaseFragmentWall {

    @Override
    protected int getEmptyIcon() {
        return R.drawable.ic_favorite;
    }

    @Override
    protected void loadData() {
        presenter.loadFavorites();
    }

    @Override
    public boolean isFavorite() {
        return true;
    }
}

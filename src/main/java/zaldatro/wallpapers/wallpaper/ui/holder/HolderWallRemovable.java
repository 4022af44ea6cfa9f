/*
 * A wallpaper row whose heart button only deletes: the button always shows a close icon, and
 * tapping it removes the wallpaper from favorites and passes the row's adapter position to the
 * listener.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import android.view.View;

import zaldatro.wallpapers.wallpaper.ui.adapter.ItemActions;

import com.axanowallpapers.legospidermanwallpapers.R;

public class HolderWallRemovable extends HolderWall
{
    private ItemActions.ItemSelectionListener itemSelectionListener;

    public HolderWallRemovable(View view, ItemActions.ItemSelectionListener listener)
    {
        super(view);
        itemSelectionListener = listener;
    }

    // The favorite button only removes here and reports the item's position to the listener.
    @Override
    public void toggleFavorite()
    {
        if (wallpaper == null) return;

        favorites.removeFavorite(wallpaper, R.string.notif_removed_from_favorite, true);
        itemSelectionListener.onItemRemoved(getAdapterPosition());
    }

    @Override
    public void updateFavoriteIcon()
    {
        // Ignores the favorite state, so the bind inherited from HolderWall always shows the close
        // icon.
        favorite.setImageResource(R.drawable.ic_close);
    }
}

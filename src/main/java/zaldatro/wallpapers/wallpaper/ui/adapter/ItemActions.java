/*
 * A list section of Wallpaper items whose row layout and holder type both come from the listener.
 * The listener's grid mode picks the layout, and the favorite flag picks a removable holder. The
 * list starts empty and is filled later through addItems.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

import android.view.View;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.holder.HolderWall;
import zaldatro.wallpapers.wallpaper.ui.holder.HolderWallRemovable;

import com.axanowallpapers.legospidermanwallpapers.R;

import java.util.ArrayList;

public class ItemActions extends ListAdapter<Wallpaper> {

    private ItemSelectionListener listener;

    public ItemActions(ItemSelectionListener listener) {
        // A mutable ArrayList, so that addItems and the host's remove and clear calls can change
        // it in place.
        super(new ArrayList<>());
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        int layout;
        // Grid mode: 0 stretch, 2 landscape, 3 square, anything else portrait.
        switch (listener.getLayoutType()) {
            case 0:
                layout = R.layout.holder_wall_stretch;
                break;
            case 2:
                layout = R.layout.holder_wall_land;
                break;
            case 3:
                layout = R.layout.holder_wall_square;
                break;
            default:
                layout = R.layout.holder_wall_port;
                break;
        }
        return layout;
    }

    @Override
    public BaseHolder<Wallpaper> createHolder(View view, int viewType) {
        // Only the favorite variant receives the listener. The plain HolderWall is built from the
        // view alone.
        return listener.isFavorite() ? new HolderWallRemovable(view, listener) : new HolderWall(view);
    }

    @Override
    public int getId() {
        // A fixed 10 that overrides the stored id. BaseFragmentWall's span lookup gives a single
        // grid cell to any view type at or above this value.
        return 10;
    }

    /**
     * Implemented by the hosting screen. It supplies the grid mode and favorite flag that are read
     * when rows are laid out and created, and it receives removed positions.
     */
    public interface ItemSelectionListener {
        void onItemRemoved(int position);

        int getLayoutType();

        boolean isFavorite();
    }
}

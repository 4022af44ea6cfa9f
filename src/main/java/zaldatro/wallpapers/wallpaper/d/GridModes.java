/*
 * Converts between menu item ids, stored grid-mode ints and column counts, with 0 for stretch, 1
 * for portrait, 2 for landscape and 3 for square.
 */
package zaldatro.wallpapers.wallpaper.d;

import android.content.res.Resources;

import com.axanowallpapers.legospidermanwallpapers.R;

public class GridModes {

    /**
     * The portrait item, like any unknown id, falls to the default 1.
     */
    public static int viewIdToGridMode(int viewId) {
        switch (viewId) {
            case R.id.landscape:
                return 2;
            case R.id.square:
                return 3;
            case R.id.stretch:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Modes 2 and 3, and any unknown value, all share the landscape column count.
     */
    public static int gridSizeFor(Resources resources, int gridMode) {
        switch (gridMode) {
            case 0:
                return resources.getInteger(R.integer.gridSizeStretch);
            case 1:
                return resources.getInteger(R.integer.gridSizePort);
            default:
                return resources.getInteger(R.integer.gridSizeLand);
        }
    }

    /**
     * Reverses viewIdToGridMode, with unknown modes mapped to the portrait item. Each of the four
     * items therefore maps to a mode and back to the same item.
     */
    public static int gridModeToViewId(int gridMode) {
        switch (gridMode) {
            case 0:
                return R.id.stretch;
            case 2:
                return R.id.landscape;
            case 3:
                return R.id.square;
            default:
                return R.id.portrait;
        }
    }
}

/*
 * Checks the grid mode menu and the GridModes mappings. The landscape test switches mode through
 * the toolbar menu and expects 3 columns and 16:9 cells. It then checks that the choice is saved
 * in AppPreferences and read back by a second MainActivity. The mapping test checks that mode
 * numbers 0 to 3 round-trip through menu ids. It also checks that an unknown id or mode falls back
 * to portrait (mode 1), and how many columns each mode gets.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.axanowallpapers.legospidermanwallpapers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zaldatro.wallpapers.wallpaper.d.AppPreferences;
import zaldatro.wallpapers.wallpaper.d.GridModes;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Rule
    public final TestSupport.App app = new TestSupport.App(true);

    @Test
    public void modeItemSwitchesCellsAndColumnsAndIsKept() throws Exception {
        MainActivity activity = TestSupport.startMain();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Portrait is the checked item on a fresh start.
        assertTrue(menu.findItem(R.id.portrait).isChecked());

        menu.performIdentifierAction(R.id.landscape, 0);
        assertTrue(menu.findItem(R.id.landscape).isChecked());
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        View image = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // holder_wall_land: 16:9 cells, the height derived from the column width.
        assertEquals((int) (image.getWidth() / 16f * 9), image.getHeight());
        // Mode 2 is landscape, which is what viewIdToGridMode maps R.id.landscape to below.
        assertEquals(2, AppPreferences.getInstance(activity).getGridMode());

        // The preferences are not reset between the two activities, so the second one must pick up
        // the saved mode.
        MainActivity again = TestSupport.startMain();
        RecyclerView grid = (RecyclerView) again.findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.landscape).isChecked());
    }

    @Test
    public void gridModesMapBothWaysAndFallBack() {
        assertEquals(2, GridModes.viewIdToGridMode(R.id.landscape));
        assertEquals(3, GridModes.viewIdToGridMode(R.id.square));
        assertEquals(0, GridModes.viewIdToGridMode(R.id.stretch));
        assertEquals(1, GridModes.viewIdToGridMode(R.id.portrait));
        // Refresh is not a mode item, so it falls back to 1, the portrait mode.
        assertEquals(1, GridModes.viewIdToGridMode(R.id.refresh));
        // Each mode from 0 to 3 maps to a menu id and back to itself.
        for (int mode = 0; mode < 4; mode++) {
            assertEquals(mode, GridModes.viewIdToGridMode(GridModes.gridModeToViewId(mode)));
        }
        // An unknown mode such as 7 maps back to the portrait item.
        assertEquals(R.id.portrait, GridModes.gridModeToViewId(7));

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Mode 0 gets 1 column, mode 1 gets 2 and mode 3 gets 3. Mode 9 is out of range and still
        // gets 3.
        assertEquals(1, GridModes.gridSizeFor(resources, 0));
        assertEquals(2, GridModes.gridSizeFor(resources, 1));
        assertEquals(3, GridModes.gridSizeFor(resources, 3));
        assertEquals(3, GridModes.gridSizeFor(resources, 9));
    }
}

/*
 * Checks that SectionedAdapter joins several adapters into one list: its item count is the sum of
 * the rows its sections show, each position reports the view type of the section it falls in, and
 * creating a view holder goes to the section whose id is passed.
 */
package zaldatro.wallpapers.wallpaper.ui.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.axanowallpapers.legospidermanwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.ui.adapter.EmptyAdapter;
import zaldatro.wallpapers.wallpaper.ui.adapter.ItemActions;
import zaldatro.wallpapers.wallpaper.ui.adapter.LoadingAdapter;
import zaldatro.wallpapers.wallpaper.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class SectionedAdapterTest {

    @Test
    public void positionsMapPastTheHiddenPlaceholderToTheirSections() {
        // ItemActions is built on a HomeFragment that is never attached; that is enough for this
        // test.
        ItemActions walls = new ItemActions(new HomeFragment());
        SectionedAdapter adapter = new SectionedAdapter()
                .addSection(new EmptyAdapter(R.drawable.ic_thumb))
                .addSection(walls)
                .addSection(new LoadingAdapter(true));
        // No wallpapers: the placeholder row, then the loading row.
        assertEquals(2, adapter.getItemCount());
        // The empty section's row reports type 1 and the loading row type 3.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(1));

        walls.addItems(Arrays.asList(new Wallpaper(), new Wallpaper(), new Wallpaper()));
        // Three wallpapers plus the loading row make 4: with items present the placeholder takes
        // no position, so rows 0 to 2 belong to walls and row 3 to loading.
        assertEquals(4, adapter.getItemCount());
        assertEquals(walls.getId(), adapter.getItemViewType(0));
        assertEquals(walls.getId(), adapter.getItemViewType(2));
        assertEquals(3, adapter.getItemViewType(3));

        // Each row is inflated from its section's layout, not the list itself.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Passing walls' id as the view type must give a cell from the wallpaper layout, shown by
        // its favorite button.
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(parent, walls.getId());
        assertNotNull(cell.itemView.findViewById(R.id.favorite));
    }
}

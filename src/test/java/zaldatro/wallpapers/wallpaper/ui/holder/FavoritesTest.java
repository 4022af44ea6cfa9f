/*
 * Checks the favorites feature under Robolectric: the heart button on a home-screen cell, the
 * ordering kept by FavoritesDb, and the favorites screen reached from the navigation menu. Each
 * test runs under the TestSupport.App rule, reads the database from DatabaseHolder and drives
 * views directly with performClick. Results that can show up later, such as toasts, adapter counts
 * and the placeholder, are awaited through TestSupport.waitFor rather than asserted once.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;

import com.axanowallpapers.legospidermanwallpapers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import zaldatro.wallpapers.wallpaper.TestSupport;
import zaldatro.wallpapers.wallpaper.a.a.DatabaseHolder;
import zaldatro.wallpapers.wallpaper.a.a.FavoritesDb;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public final TestSupport.App app = new TestSupport.App(true);

    /**
     * Builds a wallpaper with only an id and an image URL made from it, so wallpaper(1) gets a URL
     * ending in /1.png; the tests check rows by wallpaperId.
     */
    private static Wallpaper wallpaper(int id) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.wallpaperId = id;
        wallpaper.imageUrl = "https://ia801507.us.archive.org/img/" + id + ".png";
        return wallpaper;
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the view's drawable was created from,
     * so a test can assert which icon is shown.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The toast can appear after the click returns, so this blocks until the newest toast's text
     * matches instead of reading it once.
     */
    private static void toastAfterDelay(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void heartAddsThenRemovesTheFavorite() throws Exception {
        // Takes the first row of the main screen's list; the cast needs position 0 to be a
        // laid-out HolderWall.
        RecyclerView recycler = (RecyclerView) TestSupport.startMain().findViewById(R.id.recycler);
        HolderWall cell = (HolderWall) recycler.findViewHolderForAdapterPosition(0);
        FavoritesDb db = DatabaseHolder.getDatabase();

        // The first click must add the favorite, swap to the filled icon and toast before the
        // second click reverses all three.
        cell.favorite.performClick();
        assertTrue(db.isFavorite(cell.wallpaper));
        assertEquals(R.drawable.ic_favorite_small, icon(cell.favorite));
        toastAfterDelay("Added to favorites.");

        cell.favorite.performClick();
        assertFalse(db.isFavorite(cell.wallpaper));
        assertEquals(R.drawable.ic_favorite_border, icon(cell.favorite));
        toastAfterDelay("Removed from favorites.");
    }

    @Test
    public void favoritesComeNewestFirstAndReAddingMovesToTheTop() throws Exception {
        // Timestamps are whole seconds of the real clock.
        FavoritesDb db = DatabaseHolder.getDatabase();
        // Adds wallpaper 2 at second t, 1 at t+1, then 2 again at t+2. Expecting two entries with
        // 2 before 1 shows that re-adding updates the existing entry's time rather than storing a
        // duplicate.
        db.addFavorite(wallpaper(2), 0, false);
        Thread.sleep(1100);
        db.addFavorite(wallpaper(1), 0, false);
        Thread.sleep(1100);
        db.addFavorite(wallpaper(2), 0, false);
        List<Wallpaper> favorites = db.getFavorites();
        assertEquals(2, favorites.size());
        assertEquals(2, favorites.get(0).wallpaperId);
        assertEquals(1, favorites.get(1).wallpaperId);
    }

    @Test
    public void favoritesScreenListsAndRemovesUntilThePlaceholder() throws Exception {
        FavoritesDb db = DatabaseHolder.getDatabase();
        db.addFavorite(wallpaper(1), 0, false);
        Thread.sleep(1100);
        // Added a second after wallpaper 1, so wallpaper 2 is the newest and must be row 0.
        db.addFavorite(wallpaper(2), 0, false);
        MainActivity activity = TestSupport.startMain();
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.favorite, 0);
        // The title changes as soon as the menu action runs, while the list itself is awaited
        // below.
        assertEquals("Favorites", activity.getTitle().toString());
        TestSupport.waitFor(() -> activity.findViewById(R.id.recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Both rows must be bound before their holders can be read.
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        HolderWall newest = (HolderWall) recycler.findViewHolderForAdapterPosition(0);
        HolderWall older = (HolderWall) recycler.findViewHolderForAdapterPosition(1);
        assertEquals(2, newest.wallpaper.wallpaperId);
        // On this screen a row's button shows a close icon rather than the heart.
        assertEquals(R.drawable.ic_close, icon(older.favorite));

        // The removable holder reports its own position: the second row goes, the first stays.
        older.favorite.performClick();
        assertFalse(db.isFavorite(wallpaper(1)));
        // The count drops straight after the click, without any wait.
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals(2, db.getFavorites().get(0).wallpaperId);

        newest.favorite.performClick();
        assertTrue(db.getFavorites().isEmpty());
        // Once the last favorite goes, the list shows a single visible placeholder image with the
        // filled heart icon, which may take a moment to appear.
        TestSupport.waitFor(() -> {
            View placeholder = recycler.findViewById(R.id.image);
            return placeholder != null && placeholder.getVisibility() == View.VISIBLE
                    && icon((ImageView) placeholder) == R.drawable.ic_favorite;
        });
    }
}

/*
 * Exercises the home grid against a local HTTPS file server: the first page, paging to the end,
 * refreshing, a 404 list reply and an unreachable server. The rule does not start a server here.
 * Each test starts its own server, with the default files or with an empty directory, or starts
 * none, and tearDown stops it. The expected row counts come from the 12 wallpapers the default
 * files hold, plus a trailing loading row while more pages may follow.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Files;

import fileserver.FileServer;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;
import zaldatro.wallpapers.wallpaper.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Set only by tests that start a server, and it stays null otherwise, which tearDown checks
     * before stopping it.
     */
    private HttpsServer server;

    @Rule
    public final TestSupport.App app = new TestSupport.App(false);

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static RecyclerView recycler(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    @Test
    public void firstPageShowsTheListInTheGrid() throws Exception {
        server = FileServer.start();
        // 12 wallpapers, more than sizeLimitResult (10): the loading row stays after them.
        RecyclerView recycler = recycler(TestSupport.startMain());
        GridLayoutManager layout = (GridLayoutManager) recycler.getLayoutManager();
        // Position 0 is a wallpaper cell that takes one of the two columns. Position 12 comes
        // right after the 12 wallpapers and is the loading row, which spans both columns.
        assertEquals(2, layout.getSpanCount());
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(12));
        // The cell must exist and its image must be decoded, so this waits on both the list reply
        // and the image reply.
        TestSupport.waitFor(() -> {
            RecyclerView.ViewHolder cell = recycler.findViewHolderForAdapterPosition(0);
            return cell != null && ((ImageView) cell.itemView.findViewById(R.id.image)).getDrawable() != null;
        });
    }

    @Test
    public void wholeListEndsPagingAndRefreshLoadsAgain() throws Exception {
        server = FileServer.start();
        MainActivity activity = TestSupport.startMain();
        RecyclerView recycler = recycler(activity);

        // The same whole list comes back for page 2: the loading row goes and paging stops.
        recycler.smoothScrollToPosition(12);
        // A count of 12 means every wallpaper is still there and the loading row has been removed.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 12);

        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The list drops to a single row at once, then the reload brings back 12 wallpapers plus
        // the loading row, 13 rows in all.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        assertEquals(1, recycler.getAdapter().getItemCount());
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedLoadShowsThePlaceholder() throws Exception {
        // The server answers 404 for the list: the placeholder shows, without the snackbar.
        server = FileServer.start(Files.createTempDirectory("empty"));
        // The activity is built directly because startMain would wait for 13 rows, and with a 404
        // those rows never come.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = recycler(activity);
        // After the failed load, the only row's image view is visible, and that single row is what
        // the count of 1 below checks.
        TestSupport.waitFor(() -> recycler.findViewById(R.id.image) != null
                && recycler.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertNull(TestSupport.findText(activity.getWindow().getDecorView(), "Can't connect right now"));
    }

    @Test
    public void unreachableServerShowsThePlaceholderAndSnackbar() throws Exception {
        // No server is started in this test, so the list request cannot connect, and the snackbar
        // text is the signal to wait for.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> TestSupport.findText(decor, "Can't connect right now") != null);
        assertEquals(View.VISIBLE, recycler(activity).findViewById(R.id.image).getVisibility());
    }
}

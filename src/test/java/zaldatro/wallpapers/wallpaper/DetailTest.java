/*
 * Checks the wallpaper detail screen. It is opened with a parcelled Wallpaper under "EXTRA_KEY",
 * whose image URL is served by the local file server that the rule starts. The tests cover opening
 * it from a grid tap, loading the image, enabling the set item and setting the bitmap through
 * Robolectric's WallpaperManager shadow. They also cover a missing image and a wallpaper manager
 * that refuses the bitmap. The set item is looked up each time from the toolbar menu, and toasts
 * are the main signal that each step has finished.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.axanowallpapers.legospidermanwallpapers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.d.AppPreferences;
import zaldatro.wallpapers.wallpaper.ui.activity.DetailActivity;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Rule
    public final TestSupport.App app = new TestSupport.App(true);

    /**
     * The image name picks the file the server returns, so "missing.png" makes the load fail while
     * "1.png" succeeds.
     */
    private static DetailActivity open(String image) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.imageUrl = "https://ia801507.us.archive.org/img/" + image;
        Intent intent = new Intent().putExtra("EXTRA_KEY", wallpaper);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * The set item lives in the toolbar's own menu, so it is looked up there.
     */
    private static MenuItem setItem(DetailActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.set);
    }

    @Test
    public void tappingACellOpensItsDetail() throws Exception {
        MainActivity main = TestSupport.startMain();
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.recycler);
        // Position 2 is the third wallpaper, so the detail intent must carry wallpaperId 3. The
        // tap also goes through the ad counter, which the last assertion reads.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((Wallpaper) started.getParcelableExtra("EXTRA_KEY")).wallpaperId);
        assertEquals(2, AppPreferences.getInstance(main).getAdRequestCount());
    }

    @Test
    public void loadedImageCanBeSetAsWallpaper() throws Exception {
        DetailActivity activity = open("1.png");
        View progress = activity.findViewById(R.id.progress);
        // The progress view going away marks the end of the image load. Only a successful load
        // enables set and attaches the zoom touch listener.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(setItem(activity).isEnabled());
        assertTrue(shadowOf(activity.findViewById(R.id.image)).getOnTouchListener() instanceof PhotoViewAttacher);

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.set, 0);
        // The first toast shows as soon as the item is tapped. The second waits until the bitmap
        // has reached the shadow, which then holds it under FLAG_SYSTEM.
        assertEquals("Preparing wallpaper…", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> "Wallpaper set.".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedImageLoadKeepsSetOff() throws Exception {
        DetailActivity activity = open("missing.png");
        // The set item is off while loading and stays off after the failure, because there is no
        // bitmap to set.
        assertFalse(setItem(activity).isEnabled());
        TestSupport.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertFalse(setItem(activity).isEnabled());
        // The set item does nothing without a bitmap.
        activity.onMenuItemClick(setItem(activity));
        // The error toast is the only toast, which shows that the click on set added none.
        assertEquals(1, ShadowToast.shownToastCount());

        // On this screen the toolbar's navigation button is the back arrow, and it finishes the
        // activity.
        TestSupport.navigationButton(activity).performClick();
        assertTrue(activity.isFinishing());
    }

    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            throw new IOException("refused");
        }
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void refusedWallpaperShowsTheFailure() throws Exception {
        DetailActivity activity = open("1.png");
        // The set item turns on only once the image has loaded, so the click below reaches the
        // failing setBitmap.
        TestSupport.waitFor(() -> setItem(activity).isEnabled());
        activity.onMenuItemClick(setItem(activity));
        TestSupport.waitFor(() -> "Could not set the wallpaper.".equals(ShadowToast.getTextOfLatestToast()));
    }
}

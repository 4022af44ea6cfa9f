/*
 * Runs the app from the launcher to the home grid against the local file server, and saves a PNG
 * of each screen. The launcher is captured once its next button shows. Next is then pressed, and
 * the started intent is fed into a MainActivity, which is captured once the first four cells have
 * decoded images. Native graphics mode is needed so that drawing the decor view yields real pixels
 * for the files.
 */
package zaldatro.wallpapers.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.axanowallpapers.legospidermanwallpapers.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import zaldatro.wallpapers.wallpaper.ui.activity.LauncherActivity;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

/**
 * The start (README): Robolectric hosts the app as the launcher would, against the stand-in file
 * server, and writes target/launch.png and target/main.png. Not a test: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final TestSupport.App app = new TestSupport.App(true);

    @Test
    public void start() throws Exception {
        // setup() takes the launcher to visible, so the banner can report and reveal next.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View next = launcher.findViewById(R.id.next);
        TestSupport.waitFor(() -> next.getVisibility() == View.VISIBLE);
        screenshot(launcher, "target/launch.png");

        next.performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The intent the launcher started is the one used to build MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        // More than one row means the list has arrived, beyond the lone row shown before it.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // The first four cells must have images decoded so the screenshot shows real pictures.
        for (int i = 0; i < 4; i++) {
            int position = i;
            TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null && ((ImageView) grid
                    .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image)).getDrawable() != null);
        }
        screenshot(main, "target/main.png");
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size. ARGB_8888 keeps full color and alpha.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }
}

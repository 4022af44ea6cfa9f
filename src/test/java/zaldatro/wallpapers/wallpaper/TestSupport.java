/*
 * Shared helpers for the Robolectric tests. The App rule runs resetSingletons before each test,
 * which sets static singletons in the app and in Glide back to null and restores both Flags to
 * true. It can also start the local file server and stop it after the test. startMain, waitFor,
 * findText and navigationButton let tests wait for loaded screens and find views without knowing
 * their ids.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;

import com.sun.net.httpserver.HttpsServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fileserver.FileServer;
import zaldatro.wallpapers.wallpaper.a.a.ApiFactory;
import zaldatro.wallpapers.wallpaper.a.a.DatabaseHolder;
import zaldatro.wallpapers.wallpaper.d.AppPreferences;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

/** Test helpers: the app's process-wide singletons outlive a Robolectric test, so each test clears them. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears the singletons before each test and, if asked, runs the stand-in server around it. */
    public static final class App extends ExternalResource {
        /**
         * When this is true, before() starts the file server and after() stops it.
         */
        private final boolean serve;
        private HttpsServer server;

        public App(boolean serve) {
            this.serve = serve;
        }

        @Override
        protected void before() throws Throwable {
            resetSingletons();
            // The singletons are cleared before the server starts, so the first client the app
            // builds is a new one.
            server = serve ? FileServer.start() : null;
        }

        @Override
        protected void after() {
            if (server != null) {
                server.stop(0);
            }
        }
    }

    /**
     * Fields are found by name, so renaming any of them makes this throw NoSuchFieldException. The
     * Glide request manager is an instance field on the retriever's singleton, so it is cleared on
     * the object that RequestManagerRetriever.get() returns.
     */
    public static void resetSingletons() throws Exception {
        setStatic(ApiFactory.class, "api", null);
        setStatic(DatabaseHolder.class, "database", null);
        setStatic(AppPreferences.class, "instance", null);
        setStatic(Glide.class, "glide", null);
        setStatic(DiskLruCacheWrapper.class, "wrapper", null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
        Flags.adsEnabled = true;
        Flags.confirmExit = true;
    }

    /**
     * Only works on static fields, because the value is set with a null target.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A MainActivity whose home grid has loaded the stand-in server's 12 wallpapers. */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // 13 rows are the 12 wallpapers plus the trailing loading row.
        waitFor(() -> recycler.getAdapter().getItemCount() == 13);
        return activity;
    }

    /** The toolbar's navigation icon (back arrow or drawer menu). */
    public static View navigationButton(Activity activity) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // The first ImageButton child is returned, or null if the toolbar has none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view under root that shows the text, or null. */
    public static View findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches its plain
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, including delayed posts, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper's clock on by 100 ms and sleeps 20 ms of real time, so
        // background work such as network calls can finish. 500 rounds cap the real sleep at 10 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more, so running out of rounds fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}

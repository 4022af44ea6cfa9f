/*
 * Drives MainActivity's drawer and navigation menu. The tests check switching between home and
 * favorites with their titles, the about dialog, and the rate link with its web fallback. They
 * also check back-press handling: first the drawer, then the exit dialog, with a plain exit when
 * Flags.confirmExit is off, and a rotation that rebuilds the banner and columns. Drawer slides are
 * stepped by hand through settled, because no frames are drawn. Each waitFor condition calls
 * settled first and then checks the drawer state.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.axanowallpapers.legospidermanwallpapers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zaldatro.wallpapers.wallpaper.d.Navigator;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;
import zaldatro.wallpapers.wallpaper.ui.fragment.FavoriteFragment;
import zaldatro.wallpapers.wallpaper.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Rule
    public final TestSupport.App app = new TestSupport.App(true);

    /** Steps the drawer's slide as drawing a frame would (no frames are drawn here). */
    private static boolean settled(DrawerLayout drawer) {
        drawer.computeScroll();
        // It always returns true, so inside a condition joined with && it only runs computeScroll
        // before the real check.
        return true;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void drawerSwitchesScreensAndTitles() throws Exception {
        MainActivity activity = TestSupport.startMain();
        assertEquals("Home", activity.getTitle().toString());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        TestSupport.navigationButton(activity).performClick();
        TestSupport.waitFor(() -> settled(drawer) && drawer.isDrawerOpen(Gravity.START));

        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        Fragment home = shown(activity);
        // Picking the screen that is already shown only closes the drawer, and the same fragment
        // instance stays.
        menu.performIdentifierAction(R.id.home, 0);
        TestSupport.waitFor(() -> settled(drawer) && !drawer.isDrawerOpen(Gravity.START));
        assertSame(home, shown(activity));

        menu.performIdentifierAction(R.id.favorite, 0);
        TestSupport.waitFor(() -> shown(activity) instanceof FavoriteFragment);
        assertEquals("Favorites", activity.getTitle().toString());
        // Going back home builds a new HomeFragment rather than reusing the first one.
        menu.performIdentifierAction(R.id.home, 0);
        TestSupport.waitFor(() -> shown(activity) instanceof HomeFragment);
        assertNotSame(home, shown(activity));
        assertEquals("Home", activity.getTitle().toString());
    }

    @Test
    public void aboutShowsTheAppDialog() throws Exception {
        MainActivity activity = TestSupport.startMain();
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.about, 0);
        // The about item opens a MaterialDialog, read back as the latest dialog Robolectric has
        // seen.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Wallpapers\nVersion 1.0", dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.notif_about_app), dialog.getContentView().getText().toString());
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() throws Exception {
        MainActivity activity = TestSupport.startMain();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START);
        TestSupport.waitFor(() -> settled(drawer) && drawer.isDrawerOpen(Gravity.START));
        // While the drawer is open, back only closes it and the activity keeps running.
        activity.onBackPressed();
        TestSupport.waitFor(() -> settled(drawer) && !drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back asks before leaving. The negative button keeps the
        // activity.
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        // The positive button of a new exit dialog finishes the activity.
        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        // The rule sets confirmExit back to true before the next test.
        Flags.confirmExit = false;
        MainActivity plain = TestSupport.startMain();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() throws Exception {
        MainActivity activity = TestSupport.startMain();
        ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.rate, 0);
        // The store link is tried first and carries FLAG_ACTIVITY_NO_HISTORY.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.galleryapp", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        // No store app: the web page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.galleryapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Only the web intent is given a resolver, and checkActivities(true) makes unresolved
        // starts fail. So the market intent cannot start, and openStore must fall back to the web
        // page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Navigator.openStore(activity);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rotationRefreshesTheBannerAndColumns() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup ads = (ViewGroup) activity.findViewById(R.id.ad_container);
        Object banner = ads.getChildAt(0);
        // The qualifiers are changed first so the copied configuration carries landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(landscape);
        // The views are read from the same activity after the change. The banner in ad_container
        // must be a new view, and the grid must now have 3 columns.
        assertNotSame(banner, ads.getChildAt(0));
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }
}

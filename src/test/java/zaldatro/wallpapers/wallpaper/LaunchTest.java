/*
 * Covers the launcher screen and the app's interstitial counter. The launcher shows a banner in
 * ad_container and reveals the next button only after the banner reports back; pressing next
 * starts MainActivity and finishes the launcher. With Flags.adsEnabled off, the launcher goes
 * straight to MainActivity. maybeShowAd counts calls in AppPreferences, and the third test traces
 * that count and its survival into a freshly created Application.
 */
package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import zaldatro.wallpapers.wallpaper.d.AppPreferences;
import zaldatro.wallpapers.wallpaper.ui.activity.LauncherActivity;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final TestSupport.App app = new TestSupport.App(false);

    @Test
    public void nextShowsOnceTheBannerReportsAndOpensMain() throws Exception {
        // The activity is only created here, so the next button can be checked while it is still
        // hidden, before the banner has had a chance to report.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).create();
        LauncherActivity activity = controller.get();
        View next = activity.findViewById(R.id.next);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, next.getVisibility());
        // The banner reports back only after the later lifecycle steps and the looper have run.
        controller.start().resume().visible();
        TestSupport.waitFor(() -> next.getVisibility() == View.VISIBLE);

        next.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdsOffTheLaunchGoesStraightToMainAndDestroysCleanly() {
        // The rule sets the flag back to true before the next test.
        Flags.adsEnabled = false;
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /**
     * The interstitial is a private field of the Application, so it is read by reflection.
     */
    private static InterstitialAd interstitial(AppZaldatroWallpapers app) throws Exception {
        Field field = AppZaldatroWallpapers.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(app);
    }

    @Test
    public void everyThirdCallShowsTheInterstitialAndTheCountSurvivesANewLaunch() throws Exception {
        AppZaldatroWallpapers app = (AppZaldatroWallpapers) RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        InterstitialAd ad = interstitial(app);
        TestSupport.waitFor(ad::isLoaded);

        // The count goes to 2, then 3. The call that finds it at 3 shows the loaded ad and resets
        // it to 1.
        app.maybeShowAd();
        assertEquals(2, prefs.getAdRequestCount());
        app.maybeShowAd();
        assertEquals(3, prefs.getAdRequestCount());
        assertTrue(ad.isLoaded());
        app.maybeShowAd();
        assertEquals(1, prefs.getAdRequestCount());
        // Shown, so no longer loaded; its close asks for the next one.
        assertFalse(ad.isLoaded());
        TestSupport.waitFor(ad::isLoaded);
        // This call leaves the count at 2 in storage, and the relaunch below reads that value
        // back.
        app.maybeShowAd();

        // A new launch: a new Application reads the saved count back.
        TestSupport.setStatic(AppPreferences.class, "instance", null);
        AppZaldatroWallpapers relaunched = new AppZaldatroWallpapers();
        // attachBaseContext is protected, so it is called by reflection. It gives the new
        // Application the same base context, and so the same stored preferences.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(relaunched, app.getBaseContext());
        relaunched.onCreate();
        relaunched.maybeShowAd();
        // The saved 2 plus this call gives 3.
        assertEquals(3, AppPreferences.getInstance(relaunched).getAdRequestCount());
    }
}

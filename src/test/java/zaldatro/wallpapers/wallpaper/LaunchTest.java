package zaldatro.wallpapers.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zaldatro.wallpapers.wallpaper.ui.activity.LauncherActivity;
import zaldatro.wallpapers.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void nextShowsOnceTheBannerReportsAndOpensMain() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View next = activity.findViewById(R.id.next);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        TestSupport.waitFor(() -> next.getVisibility() == View.VISIBLE);

        next.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

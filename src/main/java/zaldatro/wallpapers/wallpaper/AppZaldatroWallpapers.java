package zaldatro.wallpapers.wallpaper;

import android.app.Application;
import android.content.Context;

import zaldatro.wallpapers.wallpaper.d.AppPreferences;

import com.bumptech.glide.g_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

/**
 * Application object for the whole process. onCreate publishes it through the static accessors, so
 * getAppContext and getInstance must not be called before onCreate runs.
 */
public class AppZaldatroWallpapers extends Application {

    private static AppZaldatroWallpapers instance;

    private h interstitialAd;
    private int adRequestCount;
    private AppPreferences prefs;

    private final com.google.android.gms.ads.a_2 adListener = new com.google.android.gms.ads.a_2() {
        @Override
        public void a() {
            // load a new interstitial for the next request
            interstitialAd.a(new c_2.a_2().a());
        }
    };

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppZaldatroWallpapers getInstance() {
        return instance;
    }

    private void initAds() {
        i.a(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new h(this);
        // Set the ad unit ID for the interstitial ad.
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        // Create ad request.
        c_2 adRequest = new c_2.a_2().b("xxx").a();

        // Begin loading your interstitial.
        interstitialAd.a(adRequest);
        interstitialAd.a(adListener);

    }

    /**
     * The counter cycles 1, 2, 3: the third call may show the ad and resets it to 1. It is saved
     * after every call, so the cycle continues across launches.
     */
    public void maybeShowAd() {
        if (adRequestCount == 3) {
            if (interstitialAd.a()) {
                // Show the ad if it's ready.
                interstitialAd.b();
            }
            adRequestCount = 1;
        } else {
            adRequestCount++;
        }
        prefs.setAdRequestCount(adRequestCount);
    }

    public void showAdIfLoaded() {
        if (interstitialAd.a()) {
            // Show the ad if it's ready.
            interstitialAd.b();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so any code that calls getAppContext during startup sees this object.
        instance = this;
        prefs = AppPreferences.getInstance(this);
        // Restores the saved count before any call to maybeShowAd.
        adRequestCount = prefs.getAdRequestCount();
        initAds();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        g_2.a(this).h();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppZaldatroWallpapers.instance = null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        g_2.b(this).a(level);
    }
}

/*
 * Application subclass that holds process-wide state: a static self reference that supplies the
 * app context, one interstitial ad, and a counter that paces how often the ad is shown. onCreate
 * must run before anything else uses this class, because it stores the instance, reads the saved
 * counter and starts loading the first ad. maybeShowAd advances and saves the counter,
 * showAdIfLoaded shows the ad without counting, and each close of the ad loads the next one.
 * Memory callbacks are passed on to Glide so it can free its image caches.
 */
package zaldatro.wallpapers.wallpaper;

import android.app.Application;
import android.content.Context;

import zaldatro.wallpapers.wallpaper.d.AppPreferences;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AppZaldatroWallpapers extends Application {

    private static AppZaldatroWallpapers instance;

    private InterstitialAd interstitialAd;
    /**
     * Position in the 1 to 3 show cycle, kept in step with AppPreferences.
     */
    private int adRequestCount;
    private AppPreferences prefs;

    /**
     * An interstitial can be shown only once, so each close requests a fresh ad for the next show.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            // load a new interstitial for the next request
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    };

    /**
     * Throws NullPointerException if called before onCreate sets instance or after onTerminate
     * clears it.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppZaldatroWallpapers getInstance() {
        return instance;
    }

    private void initAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        // Set the ad unit ID for the interstitial ad.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("xxx").build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(adListener);

    }

    public void maybeShowAd() {
        // The counter cycles 1, 2, 3, and the call that finds 3 tries to show the ad and resets it
        // to 1. Starting from 1, every third call reaches the show step. If the ad is not loaded
        // on that call, the turn is skipped and not retried.
        if (adRequestCount == 3) {
            if (interstitialAd.isLoaded()) {
                // Show the ad if it's ready.
                interstitialAd.show();
            }
            adRequestCount = 1;
        } else {
            adRequestCount++;
        }
        // Saved on every call so the cycle continues across restarts.
        prefs.setAdRequestCount(adRequestCount);
    }

    /**
     * Ignores the counter entirely and shows whenever an ad is ready.
     */
    public void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            // Show the ad if it's ready.
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = AppPreferences.getInstance(this);
        // Reads 1 on first launch, before any value has been saved.
        adRequestCount = prefs.getAdRequestCount();
        initAds();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppZaldatroWallpapers.instance = null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(this).onTrimMemory(level);
    }
}

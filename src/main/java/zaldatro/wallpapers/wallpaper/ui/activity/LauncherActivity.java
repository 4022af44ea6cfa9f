/*
 * Entry screen that, when ads are enabled, shows a medium-rectangle ad and a "next" button, and
 * otherwise goes straight on to MainActivity. The button is made visible as soon as the ad either
 * loads or fails, so the user can always move on. Pressing it opens MainActivity, closes this
 * screen with a fade, and asks the app whether to show an interstitial ad.
 */
package zaldatro.wallpapers.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;
import zaldatro.wallpapers.wallpaper.Flags;
import zaldatro.wallpapers.wallpaper.d.Navigator;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LauncherActivity extends AppCompatActivity {

	private View nextButton;
	private AdView adView;

	/**
	 * Both callbacks do the same thing, so the button appears whether or not an ad arrives.
	 */
	private final AdListener adListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			nextButton.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAdLoaded() {
			nextButton.setVisibility(View.VISIBLE);
		}
	};

	private void initViews() {
		setContentView(R.layout.activity_launcher);

		nextButton = findViewById(R.id.next);
		nextButton.setOnClickListener(v -> {
			startMainActivity();
			AppZaldatroWallpapers.getInstance().maybeShowAd();
		});

		adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		((ViewGroup)findViewById(R.id.ad_container)).addView(adView);
		adView.setAdListener(adListener);
		adView.loadAd(new AdRequest.Builder()
			.addTestDevice("xxx")
			.build());
	}

	@SuppressLint("PrivateResource")
	private void startMainActivity() {
		Navigator.startActivity(this, MainActivity.class);
		finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Flags.adsEnabled) {
			initViews();
		} else {
			startMainActivity();
		}
	}

	@Override
	protected void onDestroy() {
		// adView is only created in initViews, so it stays null when ads are disabled.
		if(adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}

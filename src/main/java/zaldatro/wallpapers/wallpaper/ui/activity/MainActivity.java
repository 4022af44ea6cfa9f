/*
 * Main screen: a navigation drawer switches between the home and favourites fragments, opens an
 * about dialog, or opens the store page, and a smart banner ad sits below the content. The banner
 * is built in onCreate and rebuilt by setupAd on each orientation change, because a smart banner
 * takes its size from the current screen width. Back first closes an open drawer, then asks for
 * confirmation when Flags.confirmExit is set, and otherwise falls back to the default behaviour.
 */
package zaldatro.wallpapers.wallpaper.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import zaldatro.wallpapers.wallpaper.Flags;
import zaldatro.wallpapers.wallpaper.ui.base.BaseActivity;
import zaldatro.wallpapers.wallpaper.ui.fragment.FavoriteFragment;
import zaldatro.wallpapers.wallpaper.ui.fragment.HomeFragment;
import zaldatro.wallpapers.wallpaper.d.Navigator;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.axanowallpapers.legospidermanwallpapers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

	@BindView(R.id.drawer)
	DrawerLayout drawer;

	@BindView(R.id.navigation)
	NavigationView navigation;

	private AdView adView;

	/**
	 * Hides the banner's space when loading fails and shows it again on a later successful load.
	 */
	private final AdListener adListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			adView.setVisibility(View.GONE);
		}

		@Override
		public void onAdLoaded() {
			adView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Destroys and removes the previous ad view and adds a new one with a fresh load. Each call
	 * starts a new request.
	 */
	private void setupAd() {
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.ad_container);
		if(adView != null) {
			adView.destroy();
		}
		layout.removeView(adView);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdListener(adListener);
		adView.loadAd(new AdRequest.Builder()
			.addTestDevice("xxx")
			.build());

		layout.addView(adView);
	}

	/**
	 * On a fresh start this adds HomeFragment. After recreation the fragment manager has already
	 * restored the previous fragment, so nothing is added.
	 */
	private void showInitialFragment(Bundle savedInstanceState) {
		if(savedInstanceState == null) {
			replaceFragment(new HomeFragment());
		} else {
			getSupportFragmentManager().findFragmentById(R.id.fragment);
		}
	}

	private void replaceFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fragment, fragment)
			.commit();
	}

	@Override
	protected void setupToolbar(int iconRes, View.OnClickListener clickListener) {
		super.setupToolbar(R.drawable.ic_menu, v -> drawer.openDrawer(Gravity.START));
		navigation.setNavigationItemSelectedListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * Sends a new request to the existing banner without rebuilding it. Does nothing before
	 * setupAd has run.
	 */
	public void reloadAd() {
		if(adView != null) {
			adView.loadAd(new AdRequest.Builder()
				.addTestDevice("xxx")
				.build());
		}
	}

	@Override
	public void onBackPressed() {
		if(drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else if(Flags.confirmExit) {
			new MaterialDialog.Builder(this)
				.title(R.string.action_exit)
				.content(R.string.notif_want_to_exit)
				.positiveText(R.string.action_yes)
				.negativeText(R.string.action_no)
				.onPositive((dialog, which) -> {
					dialog.dismiss();
					finish();
				})
				.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Other orientation values leave the banner as it is.
		switch(newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
			case Configuration.ORIENTATION_PORTRAIT:
				setupAd();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes from the first drawer item, which matches the HomeFragment that
		// showInitialFragment adds.
		setTitle(navigation.getMenu().getItem(0).getTitle());
		showInitialFragment(savedInstanceState);
		setupAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Returning true below makes NavigationView highlight the chosen item.
		drawer.closeDrawer(Gravity.START);

		switch(item.getItemId()) {
			case R.id.home:
			case R.id.favorite:
				// Tapping the item that is already checked neither rebuilds nor replaces its
				// fragment.
				if(!item.isChecked()) {
					item.setChecked(true);
					setTitle(item.getTitle());
					replaceFragment(item.getItemId() == R.id.home
						? new HomeFragment() : new FavoriteFragment());
				}
				break;
			case R.id.about:
				// Html.fromHtml renders the title as the app name with a smaller version line
				// beneath it.
				new MaterialDialog.Builder(this)
					.iconRes(R.mipmap.ic_launcher)
					.title(Html.fromHtml(getString(R.string.app_name) + String.format("<br/><small>%s</small>", "Version 1.0")))
					.content(R.string.notif_about_app)
					.positiveText(R.string.action_ok)
					.show();
				break;
			case R.id.rate:
				Navigator.openStore(this);
				break;
		}

		return true;
	}

}

/*
 * Shows one wallpaper full screen and lets the user set it as the device wallpaper. The Wallpaper
 * passed in the launch intent is loaded by Glide at original size; when it arrives, the bitmap is
 * stored, shown in a zoomable image, and the toolbar's "set" item is enabled. Choosing that item
 * hands the stored bitmap to WallpaperManager after a short delay, then reports the result in a
 * toast and asks the app to show an ad.
 */
package zaldatro.wallpapers.wallpaper.ui.activity;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import zaldatro.wallpapers.wallpaper.AppZaldatroWallpapers;
import zaldatro.wallpapers.wallpaper.b.Wallpaper;
import zaldatro.wallpapers.wallpaper.ui.base.BaseActivity;

import butterknife.BindView;

import com.axanowallpapers.legospidermanwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.IOException;

public class DetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

	@BindView(R.id.image)
	ImageView image;

	@BindView(R.id.progress)
	ProgressBar progress;

	private PhotoViewAttacher attacher;

	private Bitmap bitmap;

	private void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Only called from onCreate behind a Lollipop check, so the window call runs on API 21 and
	 * above.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void applyStatusBarColor() {
		getWindow().setStatusBarColor(Color.BLACK);
	}

	/**
	 * Expects a Parcelable Wallpaper under "EXTRA_KEY" in the launching intent.
	 */
	private void loadImage() {
		final Wallpaper wallpaper = getIntent().getParcelableExtra("EXTRA_KEY");

		// The bitmap is full resolution. With no disk cache, it is downloaded again on every open.
		Glide.with(this)
			.load(wallpaper.imageUrl)
			.asBitmap()
			.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.into(new SimpleTarget<Bitmap>() {

				// Runs on the main thread once the bitmap is decoded. Enabling "set" only here,
				// together with the null check in onMenuItemClick, keeps setWallpaper from running
				// before a bitmap exists.
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
					progress.setVisibility(View.GONE);
					toolbar.getMenu().findItem(R.id.set).setEnabled(true);
					DetailActivity.this.bitmap = bitmap;
					image.setImageBitmap(bitmap);
					// The attacher adds pinch zoom and pan to the image view and is released in
					// onBackPressed.
					attacher = new PhotoViewAttacher(image);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					// On failure the bitmap stays null and "set" stays disabled, so the user only
					// sees the error toast.
					progress.setVisibility(View.GONE);
					Toast.makeText(DetailActivity.this, R.string.notif_error, Toast.LENGTH_SHORT).show();
				}
			});
	}

	private void setWallpaper() {
		showToast(R.string.notif_preparing_wall);

		// Posting with a 200 ms delay hands control back to the main loop first, so the
		// "preparing" toast can be drawn before the blocking setBitmap call runs on the same
		// thread.
		image.postDelayed(() -> {
			WallpaperManager manager = WallpaperManager.getInstance(this);
			// Starts as the failure message and is switched to success only if setBitmap returns
			// without throwing.
			int resId = R.string.notif_set_wall_fail;

			try {
				manager.setBitmap(bitmap);
				resId = R.string.notif_set_wall_success;
			} catch(IOException e) {
			}

			showToast(resId);
			AppZaldatroWallpapers.getInstance().showAdIfLoaded();
		}, 200);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.set:
				if(bitmap != null) {
					setWallpaper();
				}
				break;
		}

		// Returns true for every item, including ids that are not handled.
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_detail;
	}

	/**
	 * Along with the back arrow, this also inflates the detail menu and makes this activity its
	 * click listener. The four spaces appended to the "set" title only widen its label.
	 */
	@Override
	protected void setupBackButton() {
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(v -> supportFinishAfterTransition());
		toolbar.inflateMenu(R.menu.menu_detail);
		toolbar.setOnMenuItemClickListener(this);
		MenuItem action = toolbar.getMenu().findItem(R.id.set);
		action.setTitle(action.getTitle() + "    ");
	}

	@Override
	public void onBackPressed() {
		if(attacher != null) {
			attacher.cleanup();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the status bar is black from the first frame.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			applyStatusBarColor();
		}

		super.onCreate(savedInstanceState);
		loadImage();
	}

}

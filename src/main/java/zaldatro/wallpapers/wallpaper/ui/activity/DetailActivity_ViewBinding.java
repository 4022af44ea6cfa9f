/*
 * Binds DetailActivity's progress bar and image view to their layout ids and clears them again on
 * unbind. The constructor calls the base binding first and then looks up each required view by id.
 * unbind nulls the same fields and throws if it is called a second time.
 */
package zaldatro.wallpapers.wallpaper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import zaldatro.wallpapers.wallpaper.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.axanowallpapers.legospidermanwallpapers.R;

@SuppressWarnings("UnusedDeclaration")
public class DetailActivity_ViewBinding extends BaseActivity_ViewBinding {

	private DetailActivity target;

	public DetailActivity_ViewBinding(DetailActivity target, View source) {
		super(target, source);
		this.target = target;
		target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
		target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
	}

	@Override
	public void unbind() {
		DetailActivity target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.progress = null;
		target.image = null;
		super.unbind();
	}
}

/*
 * Binds MainActivity's drawer and navigation view to their layout ids and clears them on unbind.
 * The base binding runs first in both directions. A second unbind throws instead of clearing the
 * fields twice.
 */
package zaldatro.wallpapers.wallpaper.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import zaldatro.wallpapers.wallpaper.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import com.axanowallpapers.legospidermanwallpapers.R;

@SuppressWarnings("UnusedDeclaration")
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {

	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		super(target, source);
		this.target = target;
		target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
		target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.navigation = null;
		target.drawer = null;
		super.unbind();
	}
}

/*
 * Wires HolderWall's image and favorite fields to ImageViews found by id in the source view,
 * failing if either is missing or of another type.
 */
package zaldatro.wallpapers.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.axanowallpapers.legospidermanwallpapers.R;

public class HolderWall_ViewBinding implements Unbinder {
  private HolderWall target;

  public HolderWall_ViewBinding(HolderWall target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolderWall target = this.target;
    // Target is cleared before the fields, so a repeat call throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.favorite = null;
  }
}

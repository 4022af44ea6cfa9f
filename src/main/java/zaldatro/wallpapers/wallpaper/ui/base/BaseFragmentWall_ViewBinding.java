/*
 * Binds and clears BaseFragmentWall's recycler field. The constructor requires a RecyclerView with
 * id recycler in the source view, and unbind sets the field back to null.
 */
package zaldatro.wallpapers.wallpaper.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.axanowallpapers.legospidermanwallpapers.R;

public class BaseFragmentWall_ViewBinding implements Unbinder {
  private BaseFragmentWall target;

  public BaseFragmentWall_ViewBinding(BaseFragmentWall target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseFragmentWall target = this.target;
    // A second unbind throws, because target is cleared on the first call. BaseFragment calls
    // unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}

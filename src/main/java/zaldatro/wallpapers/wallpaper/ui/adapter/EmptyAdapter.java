/*
 * A one-row section that shows an empty-state layout with the icon given at construction. Its
 * Boolean value starts false, and its own display check does not read it.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

import android.view.View;

import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.holder.HolderWallEmpty;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

import com.axanowallpapers.legospidermanwallpapers.R;

public class EmptyAdapter extends SingleAdapter<Boolean> {
    private int icon;

    public EmptyAdapter(int icon) {
        super(false);
        this.icon = icon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_wall_empty;
    }

    @Override
    public BaseHolder<Boolean> createHolder(View view, int viewType) {
        return new HolderWallEmpty(view, icon);
    }

    // Shown only while the section that follows this one has no items.
    @Override
    public boolean shouldDisplay(SectionedAdapter adapter) {
        // This section must have another section after it, because getSection is called with this
        // section's index plus one. That next section's count already passes through its own
        // shouldDisplay, so for example an ItemActions with 0 items gives 0 and this row shows.
        return adapter.getSection(adapter.indexOfSection(this) + 1).getItemCount(adapter) == 0;
    }
}

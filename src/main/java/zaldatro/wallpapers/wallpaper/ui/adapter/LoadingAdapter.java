/*
 * A one-row section that shows a loading layout. The row is present exactly while its Boolean
 * value is true, and its holder binds nothing.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

import android.view.View;

import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

import com.axanowallpapers.legospidermanwallpapers.R;

public class LoadingAdapter extends SingleAdapter<Boolean> {

    public LoadingAdapter(Boolean value) {
        super(value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_loading;
    }

    @Override
    public BaseHolder<Boolean> createHolder(View view, int viewType) {
        return new BaseHolder<Boolean>(view) {
            @Override
            public void bind(Boolean value, int position) {
            }
        };
    }

    public void setLoading(boolean loading) {
        // Only changes the value. The caller must notify the RecyclerView adapter before the row
        // appears or disappears.
        setValue(loading);
    }

    @Override
    public boolean shouldDisplay(SectionedAdapter adapter) {
        // The value must not be null, because unboxing null here throws NullPointerException.
        return getValue();
    }
}

package zaldatro.wallpapers.wallpaper.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

/**
 * One block of rows inside a SectionedAdapter. count is a stored value that subclasses may
 * override.
 */
public abstract class Section<T> {
    private int count;

    public final BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder in a section uses the same layout, read when the holder is created.
        // viewType only goes to createHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createHolder(view, viewType);
    }

    public abstract BaseHolder<T> createHolder(View view, int viewType);

    public int getItemViewType(int position) {
        // Sections with a single row kind keep the default of -1.
        return -1;
    }

    public boolean shouldDisplay(SectionedAdapter adapter) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract int getItemCount(SectionedAdapter adapter);

    public abstract T getItem(int position);

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

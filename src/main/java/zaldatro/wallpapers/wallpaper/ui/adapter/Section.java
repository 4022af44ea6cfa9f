package zaldatro.wallpapers.wallpaper.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

/**
 * One block of rows inside a SectionedAdapter. id is the stored value that SectionedAdapter
 * assigns and uses as the section's view type; subclasses may override it.
 */
public abstract class Section<T> {
    private int id;

    public final BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder in a section uses the same layout, read when the holder is created.
        // viewType only goes to createHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createHolder(view, viewType);
    }

    public abstract BaseHolder<T> createHolder(View view, int viewType);

    public int getItemId(int position) {
        // Sections without stable item ids keep the default of -1.
        return -1;
    }

    public boolean shouldDisplay(SectionedAdapter adapter) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract int getItemCount(SectionedAdapter adapter);

    public abstract T getItem(int position);

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

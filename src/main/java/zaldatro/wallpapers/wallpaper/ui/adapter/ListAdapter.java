/*
 * A section backed by a list from the caller, whose row count is the list size while shouldDisplay
 * allows it and zero otherwise.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

import java.util.List;

public abstract class ListAdapter<T> extends Section<T> {

    private List<T> items;

    public ListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount(SectionedAdapter adapter) {
        return shouldDisplay(adapter) ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<T> items) {
        // Appends to the held list in place, so the list passed to the constructor must be
        // mutable.
        this.items.addAll(items);
    }

    public List<T> getItems() {
        // Returns the live list rather than a copy. BaseFragmentWall removes and clears items
        // through it.
        return items;
    }
}

/*
 * A section that holds one value and contributes one row while shown, or zero rows otherwise.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

import zaldatro.wallpapers.wallpaper.ui.sections.SectionedAdapter;

public abstract class SingleAdapter<T> extends Section<T> {

    private T value;

    public SingleAdapter(T value) {
        setValue(value);
    }

    @Override
    public int getItemCount(SectionedAdapter adapter) {
        return shouldDisplay(adapter) ? 1 : 0;
    }

    @Override
    public T getItem(int position) {
        // Ignores position: every row index returns the one stored value.
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}

package zaldatro.wallpapers.wallpaper.ui.adapter;

/**
 * page and total both start at -1, and reset returns them to -1.
 */
public final class SectionCursor {
    private int page;
    private int total;

    public SectionCursor() {
        this(-1, -1);
    }

    private SectionCursor(int page, int total) {
        this.page = page;
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void reset() {
        setPage(-1);
        setTotal(-1);
    }
}

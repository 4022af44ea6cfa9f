/*
 * Holds a section index and a position inside that section as plain mutable ints. Nothing here
 * checks them against an adapter or ties the two together.
 */
package zaldatro.wallpapers.wallpaper.ui.adapter;

/**
 * sectionIndex and position both start at -1, and reset returns them to -1.
 */
public final class SectionCursor {
    private int sectionIndex;
    private int position;

    public SectionCursor() {
        this(-1, -1);
    }

    /**
     * Private, so callers can only start from the unset state and then set each field separately.
     */
    private SectionCursor(int sectionIndex, int position) {
        this.sectionIndex = sectionIndex;
        this.position = position;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void reset() {
        setSectionIndex(-1);
        setPosition(-1);
    }
}

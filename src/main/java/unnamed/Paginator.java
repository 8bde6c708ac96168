/*
 * Tracks a page count and a current index clamped to it. Changed index updates, clear, addPage and
 * refresh all end in setChanged, so each of them fires a change.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Holds a page index. Observers are notified through fireChange whenever the changed flag is set
 * or cleared.
 */
public final class Paginator extends ObservableBase {
    private static final Logger LOGGER = Logger.getLogger(Paginator.class.getName());

    private int pageCount = 0;
    private int index = 0;
    private boolean changed = false;

    public Paginator() {
        pageCount = 0;
        index = 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int newIndex) {
        setIndexAndNotify(newIndex, false);
    }

    public void setIndexAndNotify(int newIndex, boolean forceNotify) {
        if (forceNotify || newIndex != index) {
            // Clamping: with 5 pages, 7 becomes 4 and -2 becomes 0. With zero pages the first
            // branch applies and the index becomes -1.
            if (newIndex >= pageCount) {
                index = pageCount - 1;
            } else if (newIndex < 0) {
                index = 0;
            } else {
                index = newIndex;
            }
            setChanged(true);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
        // Setting -1 first makes setIndex(0) see a change and fire. With a count of 0, the index
        // ends at -1.
        index = -1;
        setIndex(0);
    }

    public void clear() {
        pageCount = 0;
        index = 0;
        setChanged(false);
    }

    public void addPage() {
        pageCount++;
        // Adding a page leaves the index where it is and clears the changed flag.
        setChanged(false);
    }

    public void nextPage() {
        setIndex(index + 1);
    }

    public void previousPage() {
        setIndex(index - 1);
    }

    public boolean isFirstPage() {
        return index == 0;
    }

    public boolean isLastPage() {
        // An empty paginator counts as being on its last page.
        return pageCount == 0 || index == pageCount - 1;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
        super.fireChange();
    }

    public boolean isChanged() {
        return changed;
    }

    public void refresh() {
        setChanged(false);
    }
}

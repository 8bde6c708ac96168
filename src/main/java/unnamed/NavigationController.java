package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The main window's page navigation: back and forward through the pages visited, home to the
 * first page, to the previous, next, first or last page.
 */
public class NavigationController {

    private final MainFrame frame;
    private final History history = new History();
    private final PageContext context = new PageContext();

    public NavigationController(MainFrame frame) {
        this.frame = frame;
    }

    /** The pages visited. */
    public History getHistory() {
        return history;
    }

    /** The pages there are. */
    public PageContext getContext() {
        return context;
    }

    public void navigateBack() {
        history.move(-1);
    }

    public void navigateForward() {
        history.move(1);
    }

    public void navigateHome() {
        goToPage(0);
    }

    public void navigatePrevPage() {
        goToPage(frame.getCurrentPageIndex() - 1);
    }

    public void navigateNextPage() {
        goToPage(frame.getCurrentPageIndex() + 1);
    }

    /** Shows the page at the index; an index outside the pages does nothing. */
    public void goToPage(int index) {
        if ((index >= 0) && (index < frame.getPageCount())) {
            frame.showPageAt(index);
        }
    }

    /** The visited pages, oldest first, and where in them the user stands. */
    public final class History {

        private final List<Integer> visited = new ArrayList<Integer>();
        private int cursor = -1;

        /** Takes the page shown now into the history, dropping what lay ahead of it. */
        public void commit() {
            int current = frame.getCurrentPageIndex();
            if ((current < 0) || ((cursor >= 0) && (visited.get(cursor) == current))) {
                return;
            }
            while (visited.size() > cursor + 1) {
                visited.remove(visited.size() - 1);
            }
            visited.add(current);
            cursor = visited.size() - 1;
        }

        void move(int step) {
            int target = cursor + step;
            if ((target >= 0) && (target < visited.size())) {
                cursor = target;
                goToPage(visited.get(cursor));
            }
        }
    }

    /** The numbers of the pages, first to last. */
    public final class PageContext {

        public LinkedList<Integer> getPageNumbers() {
            LinkedList<Integer> numbers = new LinkedList<Integer>();
            for (int i = 0; i < frame.getPageCount(); i++) {
                numbers.add(i);
            }
            return numbers;
        }
    }
}

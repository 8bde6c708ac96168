package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The main window's page navigation: back and forward through the pages visited, home to the
 * first page, to the previous, next, first or last page. The pages are the nodes of the page tree
 * in its order (a page, then its entries or the pages of its group); a page is shown by selecting
 * its node.
 */
public class NavigationController {

    private final JTree tree;
    private final History history = new History();
    private final PageContext context = new PageContext();

    public NavigationController(JTree tree) {
        this.tree = tree;
    }

    /** The page nodes in the tree's order; the root is no page. */
    private List<TreeNode> getPages() {
        List<TreeNode> nodes = Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration());
        return nodes.subList(1, nodes.size());
    }

    /** Where the selected page stands in the tree's order, -1 when none is selected. */
    private int getCurrentPageIndex() {
        TreePath selected = tree.getSelectionPath();
        return (selected == null) ? -1 : getPages().indexOf(selected.getLastPathComponent());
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
        goToPage(getCurrentPageIndex() - 1);
    }

    public void navigateNextPage() {
        goToPage(getCurrentPageIndex() + 1);
    }

    /** Shows the page at the index; an index outside the pages does nothing. */
    public void goToPage(int index) {
        List<TreeNode> pages = getPages();
        if ((index >= 0) && (index < pages.size())) {
            tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) pages.get(index)).getPath()));
        }
    }

    /** The visited pages, oldest first, and where in them the user stands. */
    public final class History {

        private final List<Integer> visited = new ArrayList<Integer>();
        private int cursor = -1;

        /** Takes the page shown now into the history, dropping what lay ahead of it. */
        public void commit() {
            int current = getCurrentPageIndex();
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
            for (int i = 0; i < getPages().size(); i++) {
                numbers.add(i);
            }
            return numbers;
        }
    }
}

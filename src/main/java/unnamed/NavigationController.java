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

    /** The node of the page (a node's user object) in the tree, null when the tree holds it no more. */
    DefaultMutableTreeNode findNode(Object page) {
        for (TreeNode node : getPages()) {
            if (page.equals(((DefaultMutableTreeNode) node).getUserObject())) {
                return (DefaultMutableTreeNode) node;
            }
        }
        return null;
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

    /**
     * The visited pages (the user objects of their nodes), oldest first, and where in them the user
     * stands; pages the tree holds no more are skipped.
     */
    public final class History {

        private final List<Object> visited = new ArrayList<Object>();
        private int cursor = -1;

        /** Takes the page shown now into the history, dropping what lay ahead of it. */
        public void commit() {
            TreePath selected = tree.getSelectionPath();
            Object current = (selected == null) ? null : ((DefaultMutableTreeNode) selected.getLastPathComponent()).getUserObject();
            if ((current == null) || ((cursor >= 0) && visited.get(cursor).equals(current))) {
                return;
            }
            while (visited.size() > cursor + 1) {
                visited.remove(visited.size() - 1);
            }
            visited.add(current);
            cursor = visited.size() - 1;
        }

        void move(int step) {
            for (int target = cursor + step; (target >= 0) && (target < visited.size()); target += step) {
                DefaultMutableTreeNode node = findNode(visited.get(target));
                if (node != null) {
                    cursor = target;
                    tree.setSelectionPath(new TreePath(node.getPath()));
                    return;
                }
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

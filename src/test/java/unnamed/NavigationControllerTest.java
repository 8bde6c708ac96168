/*
 * Drives NavigationController through NavigationAction on small JTree models built inside each
 * test, and checks where the selection lands. Each action is created from the controller and a
 * command name and is invoked with a null event. The controller moves the tree's selection and
 * keeps the visited pages for navigateBack.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * Page suivante and Page précédente follow the page tree, the pages of a group included, and stop
 * at its last page; Précédent shows the pages visited, also once the tree has changed.
 */
class NavigationControllerTest {

	@Test
	void pageSuivanteFromAChildPageShowsTheNextPageOfTheTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode group = new DefaultMutableTreeNode("FMH");
		DefaultMutableTreeNode first = new DefaultMutableTreeNode("FM 1");
		root.add(new DefaultMutableTreeNode("PD"));
		root.add(group);
		group.add(first);
		group.add(new DefaultMutableTreeNode("FM 2"));
		root.add(new DefaultMutableTreeNode("IF"));
		JTree tree = new JTree(root);
		NavigationController navigation = new NavigationController(tree);
		// Starts inside the group, on its first child page.
		tree.setSelectionPath(new TreePath(first.getPath()));

		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		assertEquals("FM 2", tree.getLastSelectedPathComponent().toString());
		// Two presses from FM 2 end on IF, the last node in tree order, so a press past the end
		// keeps IF selected.
		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		assertEquals("IF", tree.getLastSelectedPathComponent().toString());
		// navigatePrevPage from IF goes back into the group to FM 2, not to the group node FMH.
		new NavigationAction(navigation, "navigatePrevPage").actionPerformed(null);
		assertEquals("FM 2", tree.getLastSelectedPathComponent().toString());
	}

	@Test
	void precedentAfterAnEntryWasAddedShowsThePagesVisited() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode list = new DefaultMutableTreeNode("A5NH");
		DefaultMutableTreeNode group = new DefaultMutableTreeNode("A5HH");
		root.add(new DefaultMutableTreeNode("PD"));
		root.add(list);
		list.add(new DefaultMutableTreeNode("A5N 1"));
		root.add(group);
		group.add(new DefaultMutableTreeNode("A5H 1"));
		root.add(new DefaultMutableTreeNode("KM"));
		JTree tree = new JTree(root);
		NavigationController navigation = new NavigationController(tree);
		// Row 0 is the visible root node.
		tree.setSelectionRow(0);
		// The last page, the first page, a group and its next page are visited in this order to
		// build up the history.
		new NavigationAction(navigation, "navigateLastPage").actionPerformed(null);
		new NavigationAction(navigation, "navigateFirstPage").actionPerformed(null);
		tree.setSelectionPath(new TreePath(group.getPath()));
		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		// Selecting the list and then inserting a second child into it changes the tree after the
		// history was recorded.
		tree.setSelectionPath(new TreePath(list.getPath()));
		((DefaultTreeModel) tree.getModel()).insertNodeInto(new DefaultMutableTreeNode("A5N 2"), list, 1);

		// The two back presses are expected to land on A5HH and then on KM despite the inserted
		// node.
		new NavigationAction(navigation, "navigateBack").actionPerformed(null);
		assertEquals("A5HH", tree.getLastSelectedPathComponent().toString());
		new NavigationAction(navigation, "navigateBack").actionPerformed(null);
		assertEquals("KM", tree.getLastSelectedPathComponent().toString());
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * Page suivante and Page précédente follow the page tree, the pages of a group included, and stop
 * at its last page.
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
		tree.setSelectionPath(new TreePath(first.getPath()));

		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		assertEquals("FM 2", tree.getLastSelectedPathComponent().toString());
		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		new NavigationAction(navigation, "navigateNextPage").actionPerformed(null);
		assertEquals("IF", tree.getLastSelectedPathComponent().toString());
		new NavigationAction(navigation, "navigatePrevPage").actionPerformed(null);
		assertEquals("FM 2", tree.getLastSelectedPathComponent().toString());
	}
}

/*
 * Flattens a block tree into a list, either depth-first or level by level, and can insert each
 * block's units right after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

@SuppressWarnings("PMD.TooManyMethods")
public class TreeTraversal {
	private static final Logger LOGGER = Logger.getLogger(TreeTraversal.class.getName());
	
	public final List<Block> traverse(Block root, TraversalOrder order) {
		final List<Block> result = new ArrayList<Block>(1024);
		switch (order) {
			case DEPTH_FIRST_PRE_ORDER:
				traversePreOrder(root, result);
				break;
			case LEVEL_ORDER_TOP_DOWN:
				traverseLevelOrder(root, result);
				break;
		}
		return result;
	}

	/** This is a depth-first traversal method. */
	private void traversePreOrder(final Block block, final List<Block> result) {
		// Visits the block, then each child subtree in getChildren's sorted key order, then each
		// entry subtree: a root with child A holding entry e1, and root entry r1, gives root, A,
		// e1, r1.
		result.add(block);
		for (Block child: block.getChildren().values()) {
			traversePreOrder(child, result);
		}
		for (BlockEntry entry: block.getEntries()) {
			traversePreOrder(entry, result);
		}
	}

	private List<Block> traverseLevelOrder(Block root, final List<Block> result) {
		LinkedList<Block> queue = new LinkedList<Block>();
		// Children and entries go to the back of a FIFO queue, so the same tree gives root, A, r1,
		// e1.
		queue.addLast(root);
		while (!queue.isEmpty()) {
			Block block = queue.removeFirst();
			result.add(block);
			for (Block child: block.getChildren().values()) {
				queue.addLast(child);
			}
			for (BlockEntry entry: block.getEntries()) {
				queue.addLast(entry);
			}
		}
		return result;
	}
	
	@SuppressWarnings({ "unchecked" })
	public final List<? extends TreeItem> traverseAll(Block root, TraversalOrder order) {
		final List<Block> blocks = traverse(root, order);
		final List<TreeItem> result = new ArrayList<TreeItem>();
		for (Block block : blocks) {
			result.add(block);
			// Units follow their block in the map's sorted key order; entries arrive as blocks
			// from traverse.
			result.addAll(block.getUnits().values());
		}
		return result;
	}

}

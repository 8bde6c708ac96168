package unnamed;

import java.util.logging.Logger;

public class BlockRefresher {
	private static final Logger LOGGER = Logger.getLogger(BlockRefresher.class.getName());
	
	/**
	 * Calls {@link BlockBase#onRefresh()} on the given block and all its
	 * children.
	 */
	public void refresh(Block root) {
		// In level order each parent refreshes before its children. Every block in the tree must
		// be a BlockBase, or the cast throws ClassCastException.
		for (Block block : new TreeTraversal().traverse(root, TraversalOrder.LEVEL_ORDER_TOP_DOWN)) {
			((BlockBase) block).onRefresh();
		}
	}
}

package unnamed;

/**
 * Both orders put the root first and include child blocks and entries.
 */
public enum TraversalOrder {

	/**
	 * A depth-first pre-order traversal. All blocks (groups/entries) along all branches of block
	 * tree will be included.
	 */
	DEPTH_FIRST_PRE_ORDER,

	/**
	 * A breadth-first (level order) traversal. Blocks are included level by level;
	 * each one appears <b>after</b> its parent item in the list.
	 */
	LEVEL_ORDER_TOP_DOWN

}

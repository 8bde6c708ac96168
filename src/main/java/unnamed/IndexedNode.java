package unnamed;

/**
 * Table node carrying an index.
 *
 */
public interface IndexedNode extends DataTable {
	/**
	 * The index is held by the node and can be changed through setIndex.
	 */
	int getIndex();
	
	void setIndex(int index);
}

/*
 * Common contract of blocks and units: naming, a parent link, a lock flag and change notification
 * to TreeChangeEvent listeners.
 */
package unnamed;

public interface TreeItem {

	String getLabel();

	void setName(String name);

	String getName();

	void setParent(Block block);

	TreeItem getParent();

	boolean isLocked();

	void setLocked(boolean locked);

	void notifyChange(TreeChangeEvent event);

	void addChangeListener(TreeChangeListener listener);

	void removeChangeListener(TreeChangeListener listener);
}

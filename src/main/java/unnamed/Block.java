/*
 * Tree node contract: sorted named units and child blocks, plus a list of entries that binders
 * rebuild through reset and newEntry.
 */
package unnamed;

import java.util.List;
import java.util.SortedMap;

public interface Block extends TreeItem {

	SortedMap<String, ? extends Unit> getUnits();

	SortedMap<String, ? extends Block> getChildren();

	boolean isEnabled();

	List<? extends BlockEntry> getEntries();

	Class<? extends BlockEntry> getEntryClass();

	BlockEntry newEntry();

	void reset();
}

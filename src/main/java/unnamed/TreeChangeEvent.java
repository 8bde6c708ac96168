/*
 * Change notice whose one flag says whether a block's entry count changed; the binders send true
 * for the rebuilt block and false per entry, and UnitSumUpdater recalculates only on true.
 */
package unnamed;

import java.util.logging.Logger;

public final class TreeChangeEvent {

	private static final Logger LOGGER = Logger.getLogger(TreeChangeEvent.class.getName());

	private final boolean entryCountChange;

	public TreeChangeEvent(final boolean entryCountChange) {
		this.entryCountChange = entryCountChange;
	}

	public boolean isEntryCountChanged() {
		return entryCountChange;
	}
	public String toString() {
		return getClass().getSimpleName() +
			"[entryCountChange=" + isEntryCountChanged() + "]";
	}

}

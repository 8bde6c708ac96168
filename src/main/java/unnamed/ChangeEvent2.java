package unnamed;

import java.util.logging.Logger;

/**
 * entryCountChange is true when a block's entries were rebuilt. UnitSumUpdater recalculates only
 * for such events.
 */
public final class ChangeEvent2 {

	private static final Logger LOGGER = Logger.getLogger(ChangeEvent2.class.getName());

	private final boolean entryCountChange;

	public ChangeEvent2(final boolean entryCountChange) {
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

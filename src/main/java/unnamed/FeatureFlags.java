package unnamed;

/** Which optional parts of the program this module has. */
public final class FeatureFlags {

	private static final FeatureFlags instance = new FeatureFlags();

	private FeatureFlags() {
	}

	public static FeatureFlags getInstance() {
		return instance;
	}

	/** The securities (Kursliste) part: the module has its securities dialog and receipts. */
	public boolean getSecuritiesEnabled() {
		return true;
	}

	/** Numbered snapshots with their submission date, which the user may delete. */
	public boolean getInterestEnabled() {
		return AppContext.getInstance().isSnapshotDeletionEnabled();
	}
}

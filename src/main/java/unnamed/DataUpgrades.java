package unnamed;

/**
 * Upgrades of a saved NE domain model from an older version.
 */
public final class DataUpgrades {

	private DataUpgrades() {
	}

	/**
	 * Version 0 to 1: the model's values carry over unchanged; the caller then marks the model as
	 * version 1.
	 */
	public static void upgradeToVersion1(DataSession session) throws UpgradeException {
		if (session == null || session.getDataModel() == null) {
			throw new UpgradeException("no data model to upgrade");
		}
	}
}

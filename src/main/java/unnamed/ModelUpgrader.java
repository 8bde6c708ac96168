package unnamed;

/**
 * Upgrades the DataModel.
 */
public interface ModelUpgrader {
    /**
     * Each call must change the data model version, or loading fails.
     */
    public void upgrade(DataSession upgrader) throws UpgradeException;
}

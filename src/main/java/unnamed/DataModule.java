package unnamed;

/**
 * A module that reloads its values from the data model after a restore.
 */
public interface DataModule {

	void reloadValues();
}

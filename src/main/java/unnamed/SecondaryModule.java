package unnamed;

/**
 * A module with values generated from other modules, updated on request.
 */
public interface SecondaryModule {

	void updateGenerated();
}

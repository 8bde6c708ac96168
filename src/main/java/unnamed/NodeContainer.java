package unnamed;

/**
 * A module that holds other modules, such as the rows of a list page.
 */
public interface NodeContainer {

	java.util.List<ValueModule> getChildren();

	ValueModule getSubmodule(int index);

	/** Rebuilds the tables that list the held modules. */
	void resetDirectoryTables();
}

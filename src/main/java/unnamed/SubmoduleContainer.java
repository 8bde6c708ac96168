package unnamed;

/**
 * A module made of numbered submodules, one a form; submodule 0 names the container.
 */
public interface SubmoduleContainer {

	java.util.List<ValueModule> getChildren();

	ValueModule getSubmodule(int index);

	int getSubmoduleCount();

	/** Creates the submodules the container needs before an update. */
	void prepareSubmodules();
}

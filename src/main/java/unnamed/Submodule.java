package unnamed;

/**
 * A module held by a container.
 */
public interface Submodule {

	String getNamespace();
}

package unnamed;

/**
 * The panels a declaration is shown in; the declaration releases them when it is disposed.
 */
public interface GroupContainer {

	void dispose();
}

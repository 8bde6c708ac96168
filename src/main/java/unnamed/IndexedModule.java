package unnamed;

/**
 * A module that is one of several of its kind, with its index among them.
 */
public interface IndexedModule {

	int getIndex();
}

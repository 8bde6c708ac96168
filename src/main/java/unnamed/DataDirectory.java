package unnamed;

/**
 * A list module that is one of several lists of the same form, with its index among them.
 */
public interface DataDirectory {

	int getIndex();
}

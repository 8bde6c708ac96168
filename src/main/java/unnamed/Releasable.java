package unnamed;

/**
 * A helper that may hold on to something until it is released, such as a converter of a table
 * binding (TableBinding releases it with the binding). Holding nothing, it has nothing to release.
 */
public interface Releasable {

	default void release() {
	}
}

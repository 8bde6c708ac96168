package unnamed;

import java.util.Collection;

/**
 * A converter that gives texts for the values of a list, such as their titles ("title") or short
 * titles ("short-title"), in the order of the values.
 */
public interface TextResourceSource {

	Collection<String> getResources(Collection<?> keys, Object param);

	/** Finds out again whether the values have short titles. */
	void updateShortTitle();
}

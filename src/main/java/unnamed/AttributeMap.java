/*
 * Keeps one ControlAttribute per class key: put replaces any earlier one, and get returns it cast
 * to that class, or null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Attributes kept by their class. */
class AttributeMap {

	private final Map<Class<?>, ControlAttribute> attributes = new HashMap<Class<?>, ControlAttribute>();

	<T extends ControlAttribute> T get(Class<T> type) {
		return type.cast(attributes.get(type));
	}

	<T extends ControlAttribute> void put(Class<T> type, T attribute) {
		attributes.put(type, attribute);
	}

	void clear() {
		attributes.clear();
	}
}

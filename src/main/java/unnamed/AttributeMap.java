package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Attributes kept by their class. */
class AttributeMap {

	private final Map<Class<?>, Attribute2> attributes = new HashMap<Class<?>, Attribute2>();

	<T extends Attribute2> T get(Class<T> type) {
		return type.cast(attributes.get(type));
	}

	<T extends Attribute2> void put(Class<T> type, T attribute) {
		attributes.put(type, attribute);
	}

	void clear() {
		attributes.clear();
	}
}

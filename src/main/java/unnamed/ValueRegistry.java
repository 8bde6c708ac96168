package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of a declaration that other parts of the program look up by name.
 */
public class ValueRegistry {

	private final Map<String, BaseField> values = new LinkedHashMap<>();

	public void register(String name, BaseField value) {
		values.put(name, value);
	}

	public void unregister(String name) {
		values.remove(name);
	}

	public BaseField get(String name) {
		return values.get(name);
	}

	public void clear() {
		values.clear();
	}
}

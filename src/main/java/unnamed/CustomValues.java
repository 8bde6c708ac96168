package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values a declaration keeps under names of its own choosing, outside its pages.
 */
public class CustomValues {

	private final Map<String, String> values = new LinkedHashMap<>();

	public String get(String name) {
		return values.get(name);
	}

	public void put(String name, String value) {
		values.put(name, value);
	}

	public Map<String, String> asMap() {
		return values;
	}
}

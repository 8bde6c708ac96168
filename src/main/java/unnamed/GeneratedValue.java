package unnamed;

/**
 * A value a module generates itself, kept by its key until the module releases it.
 */
public class GeneratedValue {

	private final String key;
	private BaseField value;

	public GeneratedValue(String key, BaseField value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public BaseField getValue() {
		return value;
	}

	public void release() {
		if (value != null) {
			value.dispose();
			value = null;
		}
	}
}

package unnamed;

/**
 * Control ids and their parts ("NAMESPACE.Name"), and a mapping of a control id to a value that
 * is set into the module of that namespace.
 */
public class TextUtils {

	private final String controlId;
	private final String value;
	private final boolean ignored;

	public TextUtils(String controlId, String value, boolean ignored) {
		this.controlId = controlId;
		this.value = value;
		this.ignored = ignored;
	}

	public String getControlId() {
		return controlId;
	}

	public String getValue() {
		return value;
	}

	public boolean isIgnored() {
		return ignored;
	}

	/** The namespace of a control id, or null when it has none. */
	public static String getNamespace(String controlId) {
		return PrintControl.namespaceOf(controlId);
	}

	public static String buildKey(String namespace, String name) {
		return ValueStore.joinKey(namespace, name);
	}

	/** The control id without surrounding blanks. */
	public static String normalizeControlId(String controlId) {
		return controlId == null ? null : controlId.trim();
	}

	/** The module name of a document name: the name without folder and extension. */
	public static String toModuleName(String documentName) {
		String name = documentName.replace('\\', '/');
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}

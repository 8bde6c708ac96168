package unnamed;

import java.util.Locale;

/**
 * Builds the keys values are found under: a name in a namespace ("PD.Name"), a key in one case
 * for lookups that ignore case, and the text of a key of a namespace.
 */
public final class KeyNormalizer {

	private KeyNormalizer() {
	}

	/** The key of the field in another module: the namespace, a dot and the field's name. */
	public static String normalize(String namespace, FieldKey key) {
		return ValueStore.joinKey(namespace, key.getName());
	}

	public static String normalize(String namespace, String name) {
		return ValueStore.joinKey(namespace, name);
	}

	/** The key in upper case, so keys that differ only in case are one key. */
	public static String normalize(String key) {
		return key == null ? null : key.toUpperCase(Locale.ROOT);
	}

	/** The text of a key of a namespace from the TaxData bundle ("namespace.key.text"). */
	public static String getText(String namespace, String key) {
		return ValueModule.getText(namespace + "." + key + ".text");
	}
}

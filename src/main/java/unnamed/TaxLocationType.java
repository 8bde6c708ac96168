/*
 * Maps each tax location kind to a lowercase string value. fromValue matches that value
 * case-sensitively and returns null for unknown or null input.
 */
package unnamed;

public enum TaxLocationType {

	COMMUNE("commune"),
	CANTON("canton"),
	OTHER("other"),
	;

	private final String m_value;

	TaxLocationType(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	public static TaxLocationType fromValue(String value) {
		for (TaxLocationType item : TaxLocationType.values()) {
			if (item.getValue().equals(value)) {
				return item;
			}
		}
		return null;
	}
}

package unnamed;

/**
 * The religious denomination of a person, as the church tax knows it. The order is that of the
 * lists on PD, of GH's check boxes and of the import codes (FormModel.toKonfessionOrdinal).
 */
public enum Religion {
	RomanCatholic, ChristianCatholic, EvangelicReformed, Other, None, Israelic;

	/** The denomination a text names (its name, case ignored); null for any other text. */
	public static Religion fromValue(String value) {
		if (value == null)
			return null;
		for (Religion religion : values()) {
			if (religion.name().equalsIgnoreCase(value.trim()))
				return religion;
		}
		return null;
	}

	/** The value the declaration stores: the constant's name. */
	public String getValue() {
		return name();
	}
}

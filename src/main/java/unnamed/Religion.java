package unnamed;

/**
 * The religious denomination of a person, as the church tax knows it.
 */
public enum Religion {
	RomanCatholic, EvangelicReformed, ChristianCatholic, Israelic, Other, None;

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

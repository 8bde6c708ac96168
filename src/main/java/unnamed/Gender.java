package unnamed;

/**
 * The gender of a person.
 */
public enum Gender {
	Male, Female;

	/** The gender a text names (its name, or "M"/"F", case ignored); null for any other text. */
	public static Gender fromValue(String value) {
		if (value == null)
			return null;
		String text = value.trim();
		for (Gender gender : values()) {
			if (gender.name().equalsIgnoreCase(text) || gender.name().substring(0, 1).equalsIgnoreCase(text))
				return gender;
		}
		return null;
	}

	/** The value the declaration stores: the constant's name. */
	public String getValue() {
		return name();
	}
}

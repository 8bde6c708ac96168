/*
 * Unit holding a String raw value, where getText turns an empty unit into an empty string.
 */
package unnamed;

import java.util.logging.Logger;

public final class StringUnit extends UnitBase {

	private static final Logger LOGGER = Logger.getLogger(StringUnit.class.getName());

	public StringUnit() {
		super(UnitType.STRING);
	}

	/**
	 * getString, by contrast, returns the raw value unchecked.
	 */
	public String getText() {
		String result = "";
		if (!isEmpty()) {
			result = getString();
		}
		return result;
	}

	public String getString() {
		return (String) super.getRawValue();
	}

	public void setString(final String value) {
		super.setRawValue(value);
	}

	/**
	 * With db false the value is ignored and the unit is cleared.
	 */
	public void setStringOrClear(final String value, final boolean db) {
		if (db) {
			setString(value);
		} else {
			clear();
		}
	}

	@Override
	public Object getRawValue() {
		return getString();
	}

}

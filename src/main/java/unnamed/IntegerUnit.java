/*
 * Unit holding an Integer raw value, with int-based accessors that treat an empty unit as 0.
 */
package unnamed;

import java.util.logging.Logger;

public final class IntegerUnit extends UnitBase implements NumericUnit {

	private static final Logger LOGGER = Logger.getLogger(IntegerUnit.class.getName());

	public IntegerUnit() {
		super(UnitType.INTEGER);
	}

	public IntegerUnit(final String label, final int value) {
		this();
		setName(label);
		setInt(value);
	}

	/**
	 * Returns 0 when empty, so a caller cannot tell an empty unit from a stored 0 without also
	 * asking isEmpty.
	 */
	public int getIntValue() {
		int result = 0;
		if (!isEmpty()) {
			result = getInteger().intValue();
		}
		return result;
	}

	public Integer getInteger() {
		return (Integer) super.getRawValue();
	}

	@Override
	public double getValue() {
		return getIntValue();
	}

	public void setInteger(final Integer value) {
		super.setRawValue(value);
	}

	public void setInt(final int value) {
		setInteger(Integer.valueOf(value));
	}

	/**
	 * With db false the value is ignored and the unit is cleared.
	 */
	public void setIntOrClear(final int value, final boolean db) {
		if (db) {
			setInt(value);
		} else {
			clear();
		}
	}

	@Override
	public Object getRawValue() {
		return getInteger();
	}

}

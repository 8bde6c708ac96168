/*
 * Turns a unit's raw value into text according to its value type, or null when the unit is empty.
 */
package unnamed;

import java.util.logging.Logger;

public final class UnitValueFormatter {

	private static final Logger LOGGER = Logger.getLogger(UnitValueFormatter.class.getName());
	
	public String format(Unit unit) {
		String result = null;
		final Object rawValue = unit.getRawValue();
		if (!unit.isEmpty()) {
			switch (unit.getValueType()) {
				case STRING:
					result = ((String) unit.getRawValue());
					break;
				case INTEGER:
					result = ((Integer) rawValue).toString();
					break;
				case DOUBLE:
					result = DoubleValue.format((Double) rawValue);
					break;
				case BOOLEAN:
					result = ((Boolean) rawValue).toString();
					break;
				case LOCAL_DATE:
					// Dates print with a one-based month: 2024, month 0, day 15 gives 2024-01-15.
					result = ((LocalDate) rawValue).toIsoString();
					break;
				default:
					break;
			}
		}
		return result;
	}
	
}

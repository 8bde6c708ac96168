/*
 * Copies values between a unit and a visual field in either direction, choosing a conversion from
 * the pair's runtime types and falling back to a plain raw-value copy. Any failure, errors
 * included, is only logged as a warning, so callers never see it.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("PMD.ShortClassName")
public final class ValueSyncer {

	private static final Logger LOGGER = Logger.getLogger(ValueSyncer.class.getName());

	@SuppressWarnings("PMD.NestedIfDepth")
	public void syncUnitToValue(Unit unit, BaseField element) {
		try {
			if (unit.isEmpty()) {
				element.clearValue();
			} else {
				// A restricted combo selects by position, so the integer is used as a list index,
				// not as the shown value.
				if (unit instanceof IntegerUnit && element instanceof ComboField && ((ComboField) element).isRestrictToList()) {
					((ComboField) element).selectIndex(((IntegerUnit) unit).getInteger().intValue());
				} else if (unit instanceof LocalDateUnit && element instanceof DateValueTarget) {
					((DateValueTarget) element).setIndex(((LocalDateUnit) unit).getDate().getYear());
				} else {
					element.setValue(unit.getRawValue());
				}
			}
		} catch (Throwable ex) {
			LOGGER.log(Level.WARNING, "failed to sync src unit '" + unit + "' to dst value '" + element + "'", ex);
		}
	}

	@SuppressWarnings("PMD.NestedIfDepth")
	public void syncValueToUnit(BaseField element, Unit unit) {
		try {
			if (element.isEmpty()) {
				unit.setRawValue(null);
			} else {
				// Branch order matters: a restricted combo index of -1 clears the integer unit;
				// DateCell is tested before DateValueTarget, so a field of both types is read as a
				// full date; a DateValueTarget otherwise gives January 1 of its year, e.g. 2021
				// becomes 2021-01-01.
				if (element instanceof ComboField && ((ComboField) element).isRestrictToList()
					&& unit instanceof IntegerUnit) {
					final int index = ((ComboField) element).getListIndex();
					((IntegerUnit) unit).setIntOrClear(index, index != -1);
				} else if (element instanceof DateCell && unit instanceof LocalDateUnit) {
					((LocalDateUnit) unit).setFromJavaDate(((DateCell) element).getDate());
				} else if (element instanceof DateValueTarget && unit instanceof LocalDateUnit) {
					((LocalDateUnit) unit).setDateParts(((DateValueTarget) element).getYear(), GregorianCalendar.JANUARY, 1);
				} else if (element instanceof DateValueTarget && unit instanceof DoubleUnit) {
					((DoubleUnit) unit).setDoubleOrClear(((DateValueTarget) element).getYear(), !element.isEmpty());
				} else {
					unit.setRawValue(element.getValue());
				}
			}
		} catch (Throwable ex) {
			LOGGER.log(Level.WARNING, "failed to sync src value '" + element + "' to dst unit '" + unit + "'", ex);
		}
	}

}

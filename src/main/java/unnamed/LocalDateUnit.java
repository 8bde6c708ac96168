/*
 * Unit holding a LocalDate raw value, set directly, from year, zero-based month and day, or from a
 * java.util.Date read in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LocalDateUnit extends UnitBase {

	private static final Logger LOGGER = Logger.getLogger(LocalDateUnit.class.getName());

	public LocalDateUnit() {
		super(UnitType.LOCAL_DATE);
	}

	public final LocalDate getDate() {
		return (LocalDate) super.getRawValue();
	}

	public final void setDate(final LocalDate date) {
		super.setRawValue(date);
	}

	public final void setDateParts(final int year, final int month, final int day) {
		setDate(new LocalDate(year, month, day));
	}

	public final void setFromJavaDate(final Date date) {
		if (date == null) {
			clear();
			return;
		}
		// The calendar uses the default time zone, so the same instant can give a different day on
		// a machine set to another zone.
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
		calendar.setTimeInMillis(date.getTime());
		final int year = calendar.get(GregorianCalendar.YEAR);
		final int month = calendar.get(GregorianCalendar.MONTH);
		final int day = calendar.get(GregorianCalendar.DATE);
		final int h = calendar.get(GregorianCalendar.HOUR_OF_DAY);
		final int min = calendar.get(GregorianCalendar.MINUTE);
		final int s = calendar.get(GregorianCalendar.SECOND);
		final int ms = calendar.get(GregorianCalendar.MILLISECOND);
		// A time other than midnight in that zone only logs a warning; the calendar day at that
		// instant is still stored.
		if (h != 0 || min != 0 || s != 0 || ms != 0) {
			LOGGER.log(Level.WARNING,
					"investigate: expected time-part to be midnight in default timezone: " +
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z").format(date));
		}
		// MONTH is already zero-based, matching LocalDate, and a year outside 1 to 9999 makes the
		// LocalDate constructor throw.
		setDateParts(year, month, day);
	}

	@Override
	public Object getRawValue() {
		return getDate();
	}

}

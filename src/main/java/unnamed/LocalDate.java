/*
 * Immutable calendar date with a zero-based month, as in GregorianCalendar, validated when built
 * and compared through one packed integer. Years outside 1 to 9999 and any day the non-lenient
 * calendar refuses throw IllegalArgumentException; equality, hashing and ordering all use the
 * packed value.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public final class LocalDate implements Comparable {

	private static final Logger LOGGER = Logger.getLogger(LocalDate.class.getName());

	private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");

	private final int year;
	private final int month;
	private final int day;
	private final int hash;

	public LocalDate(final int year, final int month, final int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		if (year < 1 || year > 9999) {
			throw new IllegalArgumentException("invalid year: " + toIsoString());
		}
		try {
			GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault());
			// Non-lenient, so getTime throws for an impossible day such as month 1 (February) day
			// 30 instead of rolling it over.
			cal.setLenient(false);
			cal.set(GregorianCalendar.YEAR, year);
			cal.set(GregorianCalendar.MONTH, month);
			cal.set(GregorianCalendar.DATE, day);
			cal.getTime();
		} catch (Exception e) {
			throw new IllegalArgumentException("invalid date: " + toIsoString());
		}
		// Packs the date so later dates get larger values: 2024, month 0, day 15 gives 2024*372 +
		// 0 + 15 = 752943; since month*31+day stays within 1 to 372, distinct dates never share a
		// value.
		hash = getYear() * 12 * 31 + getMonth() * 31 + getDay();
	}

	public final int getYear() {
		return year;
	}

	public final int getMonth() {
		return month;
	}

	public final int getDay() {
		return day;
	}

	@Override
	public final String toString() {
		return toIsoString();
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof LocalDate && hashCode() == obj.hashCode();
	}

	@Override
	public final int hashCode() {
		return hash;
	}

	public final int compareDates(final LocalDate that) {
		return this.hashCode() - that.hashCode();
	}

	public final String toIsoString() {
		// Adds 1 to the month, so month 0 prints as 01.
		return String.format("%04d-%02d-%02d", new Integer(getYear()), new Integer(getMonth() + 1), new Integer(getDay()));
	}

	public int compareTo(final Object obj) {
		return compareDates((LocalDate) obj);
	}

}

package com.beltavia.utc.domain.utils;

import java.math.BigDecimal;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps one Calendar in the default time zone. addYears changes this instance, so getDate() and
 * the getters reflect every earlier call.
 */
public class DateUtils {

	private Date m_date;

	private Calendar m_calendar = new GregorianCalendar();

	private final static Logger LOGGER = Logger.getLogger(DateUtils.class.getName());

	public final static int ARTIFICIAL_NB_DAYS_IN_MONTH = 30;
	
	public final static int ARTIFICIAL_NB_DAYS_IN_YEAR = 360;
	
	public DateUtils(Date date) {
		m_date = date;
		m_calendar.setTime(m_date);
	}

	/**
	 * On a ParseException only a warning is logged. m_date stays null and the calendar keeps the
	 * time it was created with.
	 */
	public DateUtils(String sDate, String pattern) {
		DateFormat df = new SimpleDateFormat(pattern);

		try {
			m_date = df.parse(sDate);
			m_calendar.setTime(m_date);
		} catch (ParseException e) {
			LOGGER.log(Level.WARNING, "unexpected", e);
		}
	}

	/**
	 * m is zero-based like Calendar.MONTH (0 = January). The time of day stays at the moment of
	 * construction.
	 */
	public DateUtils(int y, int m, int d) {
		m_calendar.set(Calendar.YEAR, y);
		m_calendar.set(Calendar.MONTH, m);
		m_calendar.set(Calendar.DAY_OF_MONTH, d);
	}

	public Date getDate() {
		return m_calendar.getTime();
	}

	public int getYear() {
		return m_calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return m_calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return m_calendar.get(Calendar.DAY_OF_MONTH);
	}

	public DateUtils addYears(int addYears) {
		m_calendar.add(Calendar.YEAR, addYears);
		return this;
	}

	/**
	 * Whole years from this date to toDate. Dates in the same calendar year always give 0.
	 * Example: month 4 day 15 to month 4 day 14 ten years later gives 120 months, so 10, and the
	 * smaller day-of-month lowers it to 9.
	 */
	public int calcAge(Date toDate) {
		DateUtils toDateUtils = new DateUtils(toDate);
		
		if (getYear() == toDateUtils.getYear())
			return 0;
		
		// Counting absolute months lets a month difference across a year boundary come out right
		// without a separate borrow.
		int months = 12 * getYear() + getMonth();
		int ageInMonths = 12 * toDateUtils.getYear() + toDateUtils.getMonth() - months;
		int age = ageInMonths / 12;
		
		if (getDay() > toDateUtils.getDay())
			return (ageInMonths - 1) / 12;
		else
			return age;
	}

	/**
	 * Anzahl Tage zwischen zwei Date Values. vDateFrom und vDateTo inklusive,
	 * also wenn vDateFrom und vDateTo am gleichen Tag sind, wird ein
	 * DaysBetween von 1 zurückgeliefert Es wird in Abhängigkeit des gegebenen
	 * inDaysInYear entweder die buchhalterische Methode
	 * <code>taxDaysBetween</code> oder die tages-genaue Methode
	 * <code>calendarDaysBetween</code> zur Berechnung verwendet
	 * 
	 * @param vDateFrom
	 * @param vDateTo
	 * @param inDaysInYear
	 *            Anz. Tage eines Jahres, die der Berechnung zu Grunde gelegt
	 *            werden sollen
	 * @return anzahl Tage
	 */
	public static int daysBetween(Date vDateFrom, Date vDateTo, int inDaysInYear) {
		if (vDateFrom == null || vDateTo == null) {
			return 0;
		}
		// Only exactly 360 selects the 30/360 method. Any other value, such as 365 or 0, counts
		// real calendar days.
		if (inDaysInYear == ARTIFICIAL_NB_DAYS_IN_YEAR) {
			return taxDaysBetween(vDateFrom, vDateTo);
		} else {
			return calendarDaysBetween(vDateFrom, vDateTo);
		}
	}

	/**
	 * Anzahl Tage zwischen zwei Date Values. vDateFrom und vDateTo inklusive,
	 * also wenn vDateFrom und vDateTo am gleichen Tag sind, wird ein
	 * DaysBetween von 1 zurückgeliefert. Die Anzahl Tage of einem Monatsende
	 * werden unabhängig der realen Anzahl Tage im Monat mit 30 Tagen
	 * angenommen, die Anzahl Tage pro Jahr wird unabhängig eines
	 * Schaltjahres/Kallenderjahres immer als 360 Tage angenommen
	 * 
	 * @param vDateFrom
	 * @param vDateTo
	 * @return Anz. Tage
	 */
	public static int taxDaysBetween(Date vDateFrom, Date vDateTo) {
		return taxDaysBetween(vDateFrom, vDateTo, ARTIFICIAL_NB_DAYS_IN_YEAR,
				ARTIFICIAL_NB_DAYS_IN_MONTH);
	}

	/**
	 * The year length is configurable here, while the month stays fixed at 30 days.
	 */
	public static int taxDaysBetween(Date vDateFrom, Date vDateTo,
			int nbOfDaysInYear) {
		return taxDaysBetween(vDateFrom, vDateTo, nbOfDaysInYear,
				ARTIFICIAL_NB_DAYS_IN_MONTH);
	}

	/**
	 * Anzahl Tage zwischen zwei Date Values. vDateFrom und vDateTo inklusive,
	 * also wenn vDateFrom und vDateTo am gleichen Tag sind, wird ein
	 * DaysBetween von 1 zurückgeliefert. Die Anzahl Tage of einem Monatsende
	 * werden unabhängig der realen Anzahl Tage im Monat mit 30 Tagen
	 * angenommen, die Anzahl Tage pro Jahr und Monat werden aus
	 * nbOfDaysInYear und nbOfDaysInMonth genommen
	 * 
	 * @param vDateFrom
	 * @param vDateTo
	 * @param nbOfDaysInYear
	 * @param nbOfDaysInMonth
	 * @return Anz. Tage
	 */
	public static int taxDaysBetween(Date vDateFrom, Date vDateTo,
			int nbOfDaysInYear, int nbOfDaysInMonth) {
		if (vDateFrom == null || vDateTo == null) {
			return 0;
		}
		// A reversed range gives 0, never a negative count.
		if (vDateFrom.after(vDateTo)) {
			return 0;
		}

		GregorianCalendar calFrom = new GregorianCalendar();
		GregorianCalendar calTo = new GregorianCalendar();
		calFrom.setTime(vDateFrom);
		int fromD = calFrom.get(GregorianCalendar.DAY_OF_MONTH);
		int fromM = calFrom.get(GregorianCalendar.MONTH);
		int fromY = calFrom.get(GregorianCalendar.YEAR);

		calTo.setTime(vDateTo);
		int toD = calTo.get(GregorianCalendar.DAY_OF_MONTH);
		int toM = calTo.get(GregorianCalendar.MONTH);
		int toY = calTo.get(GregorianCalendar.YEAR);
		// GregorianCalendar will handle Leap-Years, Feb. 29th correctly
		int maxD = ARTIFICIAL_NB_DAYS_IN_MONTH;
		int maxDTo = ARTIFICIAL_NB_DAYS_IN_MONTH;
		// Only February gets its real length, 28 or 29. Its last day then counts as day 30, just
		// as day 31 of other months is clamped to 30.
		if (Calendar.FEBRUARY == fromM) {
			maxD = calFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		if (Calendar.FEBRUARY == toM) {
			maxDTo = calTo.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		if (fromD >= maxD) {
			fromD = ARTIFICIAL_NB_DAYS_IN_MONTH;
		}
		if (toD >= maxDTo) {
			toD = ARTIFICIAL_NB_DAYS_IN_MONTH;
		}
		// Inclusive count, so the same day gives 1. Example: month 0 day 1 to month 1 day 28 in a
		// non-leap year: toD becomes 30, giving 1*30 + 30 - 1 + 1 = 60.
		return (toY - fromY) * nbOfDaysInYear + toM * nbOfDaysInMonth + toD
				- (fromM * nbOfDaysInMonth + fromD) + 1;
	}

	/**
	 * calculates the days between two dates, both inclusive. if one or both
	 * are null or first is after second the method returns 0
	 * 
	 * @param first
	 * @param second
	 * @return number of days
	 */
	public static int calendarDaysBetween(Date first, Date second) {

		if (first == null || second == null) {
			return 0;
		}
		// Because of this return, sign below is always 1.
		if (first.after(second)) {
			return 0;
		}

		Calendar calbeg = Calendar.getInstance();
		Calendar calend = Calendar.getInstance();

		calbeg.setTime(first);
		calend.setTime(second);
		int sign = calbeg.after(calend) ? -1 : 1;
		// Starts at 1 so that both ends are counted and equal days give 1.
		int howmuch = sign;

		// bring both hours to midday. should be sufficient to round the hour up
		// or down and the day will be ok
		for (Calendar cal : new Calendar[] { calbeg, calend }) {
			cal.set(Calendar.HOUR_OF_DAY, 12);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}

		// Steps one day per iteration, so the run time grows linearly with the span.
		while (calbeg.get(Calendar.DAY_OF_MONTH) != calend
				.get(Calendar.DAY_OF_MONTH)
				|| calbeg.get(Calendar.MONTH) != calend.get(Calendar.MONTH)
				|| calbeg.get(Calendar.YEAR) != calend.get(Calendar.YEAR)) {

			calbeg.add(Calendar.DAY_OF_MONTH, sign);
			howmuch += sign;
		}

		return howmuch;
	}

	/**
	 * The active working days of the period from..to: the tax days (counted with daysInYear and
	 * daysInMonth, 360 and 30 when null) of the intervals starts[i]..ends[i], each cut to the
	 * period (a missing start or end is the period's). With active false, the days of the period
	 * outside those intervals. Null without a period.
	 */
	public static BigDecimal activeWorkdays(BigDecimal daysInYear, BigDecimal daysInMonth, Date from, Date to,
			Date[] starts, Date[] ends, boolean active) {
		if (from == null || to == null) {
			return null;
		}
		int year = daysInYear == null ? ARTIFICIAL_NB_DAYS_IN_YEAR : daysInYear.intValue();
		int month = daysInMonth == null ? ARTIFICIAL_NB_DAYS_IN_MONTH : daysInMonth.intValue();
		int days = 0;
		int count = Math.max(starts == null ? 0 : starts.length, ends == null ? 0 : ends.length);
		for (int i = 0; i < count; i++) {
			Date start = starts != null && i < starts.length ? starts[i] : null;
			Date end = ends != null && i < ends.length ? ends[i] : null;
			if (start == null && end == null) {
				continue;
			}
			Date first = start == null || start.before(from) ? from : start;
			Date last = end == null || end.after(to) ? to : end;
			days += taxDaysBetween(first, last, year, month);
		}
		if (!active) {
			days = Math.max(0, taxDaysBetween(from, to, year, month) - days);
		}
		return BigDecimal.valueOf(days);
	}
}

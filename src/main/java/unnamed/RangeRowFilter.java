package unnamed;

/**
 * The row filter of an imported declaration's table for a tax year: a row dated before the year's
 * first day is left out unless its value column shows activity (see PeriodFilter).
 */
public class RangeRowFilter extends PeriodFilter {

	public RangeRowFilter(int valueColumn, int dateColumn, int year) {
		super(valueColumn, dateColumn, DayCount.firstDayOf(year));
	}
}

package unnamed;

import java.util.Date;

/**
 * Judges the rows of a table by the date in one column against a year: a row dated before the
 * year's first day is rejected, an undated row is kept.
 */
public class YearFilter {

	private final DateFieldKey dateColumn;
	private final int year;

	public YearFilter(DateFieldKey dateColumn, int year) {
		this.dateColumn = dateColumn;
		this.year = year;
	}

	public boolean accepts(TableModel table, int row) {
		Date date = table.getCell(row, dateColumn).getDate();
		return date == null || !date.before(DayCount.firstDayOf(year));
	}
}

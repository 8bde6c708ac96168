package unnamed;

import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

public class PeriodFilter implements ImportRowFilter {
	
	private final static Logger logger = Logger.getLogger(PeriodFilter.class.getName());
	
	private final int valueColumn;
	private final int dateColumn;
	private final Date cutoff;
	
	/**
	 * Constructs a new <code>PeriodFilter</code> object to sort out
	 * lines in a table with no activity since a certain date
	 * 
	 * @param valueColumn
	 *            table index of the column to analyze for
	 *            activity
	 * @param dateColumn
	 *            table index of the column containing dates
	 * @param cutoff
	 *            lines with dates older than this parameter will be filtered
	 *            out, if there is no activity in valueColumn since the cutoff
	 */
	public PeriodFilter(int valueColumn, int dateColumn, Date cutoff) {
		this.valueColumn = valueColumn;
		this.dateColumn = dateColumn;
		this.cutoff = cutoff;
	}
	
	@Override
	public boolean accept(FormTable table, int row) {
		Double value = parseValue(table, row);
		Date date = parseDate(table, row);
		// remove lines older than the cutoff date
		boolean older = date != null && cutoff != null && date.before(cutoff);
		// A row is dropped only when it is dated before the cutoff and has no positive value. A
		// missing date or cutoff keeps the row.
		return !older || value != null && value > 0d;
	}
	
	protected Date parseDate(FormTable table, int row) {
		String cell = table.getCell(row, dateColumn);
		if (cell != null) try {
			// Uses the year before the context year as the parser's year. Parse errors give null,
			// which keeps the row.
			return new DateParser(DateParser.datePattern, AppContext.getInstance().getYear() - 1, TimeZone.getDefault()).parseDate(cell);
		} catch (Exception ex) {
			return null;
		}
		return null;
	}
	
	protected Double parseValue(FormTable table, int row) {
		String cell = table.getCell(row, valueColumn);
		if (cell != null) try {
			// Trailing non-digits are stripped first, so "12.5 %" parses as 12.5. Any other
			// non-numeric text gives null.
			return new Double(cell.replaceAll("\\D*$", ""));
		} catch (NumberFormatException ex) {/* NOOP */}
		return null;
	}
	
}

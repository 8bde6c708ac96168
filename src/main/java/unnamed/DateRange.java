package unnamed;

import java.util.Date;

/** The dates a date cell accepts: from and to (null for no limit), and what restricts them, if anything. */
public class DateRange {

	private final Date minDate;
	private final Date maxDate;
	private final Object restriction;

	public DateRange(Date minDate, Date maxDate, Object restriction) {
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.restriction = restriction;
	}

	public Date getMinDate() {
		return minDate;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	/** What limits the dates (such as the tax period), or null. */
	public Object getRestriction() {
		return restriction;
	}
}

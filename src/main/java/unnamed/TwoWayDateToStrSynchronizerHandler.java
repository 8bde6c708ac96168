package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps a date (first) and its text (second, dd.MM.yyyy) in step. A text that is no valid date
 * gives no date (null).
 */
public class TwoWayDateToStrSynchronizerHandler extends TwoWaySynchronizerHandler {

	private static final String PATTERN = "dd.MM.yyyy";

	@Override
	protected Object toSecond(Object firstValue) {
		return firstValue instanceof Date ? new SimpleDateFormat(PATTERN).format((Date) firstValue) : null;
	}

	@Override
	protected Object toFirst(Object secondValue) {
		if (secondValue == null || secondValue.toString().trim().isEmpty())
			return null;
		SimpleDateFormat format = new SimpleDateFormat(PATTERN);
		format.setLenient(false);
		try {
			return format.parse(secondValue.toString().trim());
		} catch (ParseException e) {
			return null;
		}
	}
}

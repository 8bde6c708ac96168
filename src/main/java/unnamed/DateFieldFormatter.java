package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;

/**
 * The formatter of a date text field: it reads and writes dates with its format
 * (dd.MM.yyyy unless another is given) and, while restricted, refuses dates outside its range.
 */
public class DateFieldFormatter extends JFormattedTextField.AbstractFormatter {

	private final DateFormat format;
	private Date minDate;
	private Date maxDate;
	private boolean restricted;

	/** The field is the one the formatter is made for; it is installed by the field's factory. */
	public DateFieldFormatter(JFormattedTextField field, Object unused, DateFormat format) {
		this.format = format != null ? format : new SimpleDateFormat("dd.MM.yyyy");
		this.format.setLenient(false);
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	/** The pattern a date is typed in, as a hint. */
	public String getToolTip() {
		return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : null;
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		if (text == null || text.trim().isEmpty())
			return null;
		Date date = format.parse(text.trim());
		if (restricted && (minDate != null && date.before(minDate) || maxDate != null && date.after(maxDate)))
			throw new ParseException(text, 0);
		return date;
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		return value instanceof Date ? format.format((Date) value) : "";
	}
}

package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.DefaultFormatterFactory;

/**
 * A field for a date, typed in its format (dd.MM.yyyy unless set otherwise). Its value (property
 * "value") is a Date or null. It is bound to the declaration's data by its path (alt text) and id.
 */
public class DateField extends BoundFormattedField {

	public DateField() {
		setFormat("dd.MM.yyyy");
		setFocusLostBehavior(COMMIT_OR_REVERT);
	}

	/** The pattern the date is typed and shown in, such as "yyyy" for a year. */
	public void setFormat(String pattern) {
		Object value = getValue();
		DateFieldFormatter formatter = new DateFieldFormatter(this, null, new SimpleDateFormat(pattern));
		setFormatterFactory(new DefaultFormatterFactory(formatter));
		setValue(value);
	}

	public Date getDate() {
		return getValue() instanceof Date ? (Date) getValue() : null;
	}
}

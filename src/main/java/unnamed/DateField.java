package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A field for a date, typed in its format (dd.MM.yyyy unless set otherwise). Its value (property
 * "value") is a Date or null. It is bound to the declaration's data by its path (alt text) and id.
 */
public class DateField extends JFormattedTextField implements ReportElement2 {

	private String altText;
	private int bindingId;
	private boolean required;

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

	/** The path of the value in the declaration's data. */
	public void setAltText(String altText) {
		this.altText = altText;
	}

	/** Same as {@link #setAltText(String)}. */
	public void bindPath(String path) {
		setAltText(path);
	}

	public String getAltText() {
		return altText;
	}

	public void setFieldId(int id) {
		this.bindingId = id;
	}

	public int getId() {
		return bindingId;
	}

	public void setHintText(String hint) {
		setToolTipText(hint);
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isRequired() {
		return required;
	}

	/** A locked field shows its value but cannot be edited. */
	public void setLocked(boolean locked) {
		setEditable(!locked);
		setFocusable(!locked);
	}
}

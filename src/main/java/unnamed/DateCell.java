/*
 * Holds one date as a type 5 cell whose empty flag is kept in step with a null date. setValue
 * unwraps other cells and hands a Date to setDate or a String to setText. setDate copies the Date,
 * compares it with the old one and fires a change event only on a real change. Text is parsed
 * strictly as dd.MM.yyyy, and the stream form is the epoch milliseconds.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date value (type 5), kept as a day; texts are read and written as dd.MM.yyyy.
 */
public class DateCell extends BaseField {

	private static final String PATTERN = "dd.MM.yyyy";

	private Date date;
	private boolean fourDigitYear = true;
	private byte mode;

	public DateCell() {
		super((byte) 5);
	}

	public DateCell(String autoId) {
		super((byte) 5, autoId);
	}

	public DateCell(DateCell source) {
		super(source);
		// The Date is copied so the two cells never share one mutable instance.
		date = source.date == null ? null : new Date(source.date.getTime());
		fourDigitYear = source.fourDigitYear;
		mode = source.mode;
	}

	@Override
	public Object getValue() {
		return isEmpty() ? null : date;
	}

	public Date getDate() {
		return isEmpty() ? null : date;
	}

	@Override
	public boolean setValue(Object value) {
		if (value instanceof BaseField)
			value = ((BaseField) value).getValue();
		if (value instanceof Date)
			return setDate((Date) value);
		if (value instanceof String)
			return setText((String) value);
		return setDate(null);
	}

	public boolean setDate(Date newDate) {
		Date old = getDate();
		date = newDate == null ? null : new Date(newDate.getTime());
		empty = date == null;
		// Compared by milliseconds, so setting the same day twice returns false and fires nothing.
		boolean changed = old == null ? date != null : !old.equals(date);
		if (changed)
			fireValueChanged(old, date);
		return changed;
	}

	public boolean setText(String text) {
		if (text == null || text.trim().isEmpty())
			return setDate(null);
		try {
			SimpleDateFormat format = new SimpleDateFormat(PATTERN);
			// Non-lenient, so a text such as 31.02.2020 throws instead of rolling over into March.
			format.setLenient(false);
			return setDate(format.parse(text.trim()));
		} catch (ParseException e) {
			// Unparseable text empties the cell, just as null does, and reports that as a change.
			return setDate(null);
		}
	}

	@Override
	public String getText() {
		// With fourDigitYear off, 05.03.2021 is shown as 05.03.21.
		return isEmpty() ? "" : new SimpleDateFormat(fourDigitYear ? PATTERN : "dd.MM.yy").format(date);
	}

	public String getDateText() {
		return getText();
	}

	public Date getDateValue() {
		return getDate();
	}

	public boolean isFourDigitYear() {
		return fourDigitYear;
	}

	public void setFourDigitYear(boolean fourDigitYear) {
		this.fourDigitYear = fourDigitYear;
	}

	@Override
	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	@Override
	public Object clone() {
		return new DateCell(this);
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		// Long.MIN_VALUE stands for no date; readData maps it back to null.
		out.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		long time = in.readLong();
		date = time == Long.MIN_VALUE ? null : new Date(time);
	}

	@Override
	public void reset(boolean fullClear) {
		date = null;
		super.reset(fullClear);
	}
}

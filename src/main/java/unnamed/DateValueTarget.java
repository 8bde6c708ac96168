package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A formatted whole number (type 1), such as a row number shown in a message.
 */
public class DateValueTarget extends BaseField implements EditableCell {

	private int number;

	public DateValueTarget() {
		super((byte) 1, "");
	}

	/** Sets the number, such as the index a list range value stands for. */
	public void setIndex(int index) {
		setValue(Integer.valueOf(index));
	}

	/** The number as a year, 0 when empty. */
	public int getYear() {
		return number;
	}

	public DateValueTarget(String key) {
		super((byte) 1, key);
	}

	public DateValueTarget(String key, int number) {
		super((byte) 1, key);
		setValue(Integer.valueOf(number));
	}

	public DateValueTarget(DateValueTarget source) {
		super(source);
		number = source.number;
	}

	@Override
	public Object getValue() {
		return isEmpty() ? null : Integer.valueOf(number);
	}

	@Override
	public boolean setValue(Object value) {
		if (value instanceof BaseField)
			value = ((BaseField) value).getValue();
		Object old = getValue();
		if (value instanceof Number) {
			number = ((Number) value).intValue();
			empty = false;
		} else if (value instanceof String && !((String) value).trim().isEmpty()) {
			number = FieldText.parseInt((String) value);
			empty = false;
		} else {
			number = 0;
			empty = true;
		}
		Object now = getValue();
		if (old == null ? now == null : old.equals(now))
			return false;
		fireValueChanged(old, now);
		return true;
	}

	@Override
	public Object clone() {
		return new DateValueTarget(this);
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeInt(number);
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		number = in.readInt();
	}

	/** The number the cell holds, 0 when empty. */
	public double getDoubleValue() {
		return isEmpty() ? 0 : number;
	}
}

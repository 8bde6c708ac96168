/*
 * Holds one checked flag for a form checkbox and turns booleans, texts, numbers and other fields
 * into it. An event fires only when the flag flips, and the field's empty flag is kept equal to
 * not checked. The flag is written and read as a single boolean, and the row index can come from a
 * provider instead of the table.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A checkbox value (type 4). Unchecked and empty until set.
 */
public class BooleanCell extends BaseField {

	private boolean checked;

	public BooleanCell() {
		super((byte) 4);
	}

	public BooleanCell(String autoId) {
		super((byte) 4, autoId);
	}

	public BooleanCell(BooleanCell source) {
		super(source);
		checked = source.checked;
	}

	@Override
	public Boolean getValue() {
		return Boolean.valueOf(checked);
	}

	@Override
	public boolean setValue(Object value) {
		// Another field is unwrapped to its value first, so one checkbox can be set from another.
		if (value instanceof BaseField)
			value = ((BaseField) value).getValue();
		if (value instanceof Boolean)
			return setCheckedState(((Boolean) value).booleanValue());
		// After trimming, text counts as checked for "true" in any letter case or for "1"; " yes "
		// or "0" leave the cell unchecked.
		if (value instanceof String)
			return setCheckedState(Boolean.parseBoolean(((String) value).trim()) || "1".equals(((String) value).trim()));
		if (value instanceof Number)
			return setCheckedState(((Number) value).intValue() != 0);
		// Null and any other type uncheck the cell.
		return setCheckedState(false);
	}

	private boolean setCheckedState(boolean newValue) {
		boolean old = checked;
		checked = newValue;
		// An unchecked cell counts as empty.
		empty = !newValue;
		// Listeners hear only real changes, and the return value tells the caller whether one
		// happened.
		if (old != newValue) {
			fireValueChanged(Boolean.valueOf(old), Boolean.valueOf(newValue));
			return true;
		}
		return false;
	}

	@Override
	public void setChecked(boolean checked) {
		setCheckedState(checked);
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean getBooleanValue() {
		return checked;
	}

	@Override
	public boolean isBooleanValue() {
		return true;
	}

	@Override
	public String getText() {
		return String.valueOf(checked);
	}

	@Override
	public Object clone() {
		return new BooleanCell(this);
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeBoolean(checked);
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		// Reading sets the flag directly, without updating empty or firing an event.
		checked = in.readBoolean();
	}

	@Override
	public void reset(boolean fullClear) {
		checked = false;
		super.reset(fullClear);
	}

	private RowIndexProvider indexProvider;

	/** From now on the cell's row is the one the provider gives; null: the row its table set. */
	public void setIndexProvider(RowIndexProvider indexProvider) {
		this.indexProvider = indexProvider;
	}

	@Override
	public int getRowIndex() {
		return indexProvider != null ? indexProvider.getIndex() : super.getRowIndex();
	}
}

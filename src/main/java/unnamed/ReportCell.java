/*
 * Holds a cell's state in plain fields. The label also serves as the cell's help text. Other data
 * sits in a map keyed by its class, and the cell is always shown, never required and never
 * detached.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of one cell of the securities dialog's views: its value, a label, whether it can be
 * edited, and further attributes (choices, number range) by their type.
 */
public class ReportCell implements ReportNodeData {

	private Object value;
	private String label;
	private boolean readOnly;
	private final Map<Class<?>, Object> attributes = new HashMap<Class<?>, Object>();

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Null shows as "". Any other value shows as its String.valueOf, so a number 5 reads "5".
	 */
	@Override
	public String getText() {
		return value == null ? "" : String.valueOf(value);
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Writes the same flag as setReadOnly, inverted.
	 */
	public void setEditable(boolean editable) {
		this.readOnly = !editable;
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	/**
	 * Only null or a value whose text is zero-length counts as empty. A blank " " is not empty.
	 */
	@Override
	public boolean isEmpty() {
		return value == null || String.valueOf(value).length() == 0;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isDetached() {
		return false;
	}

	@Override
	public String getHelpText() {
		return label;
	}

	/**
	 * An attribute never set comes back as null. A type maps to at most one attribute, so setting
	 * it again replaces the old one.
	 */
	@Override
	public <T> T getAttribute(Class<T> type) {
		return type.cast(attributes.get(type));
	}

	@Override
	public <T> void setAttribute(Class<T> type, T attribute) {
		attributes.put(type, attribute);
	}
}

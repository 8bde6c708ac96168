package unnamed;

/**
 * The bound data of one cell of the securities dialog: its value, how it may be edited and the
 * attributes that describe it (its range, options or status), each under its class.
 */
public interface ReportNodeData {

	Object getValue();

	void setValue(Object value);

	/** The value as shown. */
	String getText();

	boolean isReadOnly();

	boolean isRequired();

	boolean isEmpty();

	boolean isVisible();

	/** True when the cell no longer stands for data of the store. */
	boolean isDetached();

	String getHelpText();

	<T> T getAttribute(Class<T> type);

	<T> void setAttribute(Class<T> type, T value);

	default <T> T getStatus(Class<T> type) {
		return getAttribute(type);
	}

	default <T> T getData(Class<T> type) {
		return getAttribute(type);
	}

	default <T> void putData(Class<T> type, T value) {
		setAttribute(type, value);
	}

	/** Sets the text the cell shows in place of its value. */
	void setLabel(String label);
}

package unnamed;

/**
 * A control bound to a cell of the securities dialog ({@link ReportNodeData}): its binding, the
 * row it stands for, its texts and attributes, and the listeners told when the user changes it.
 */
public interface ObservableControl extends BoundComponent {

	int getRowIndex();

	void setRowIndex(int rowIndex);

	void setBinding(ReportNodeData binding);

	/** Binds another cell, keeping the row index. */
	void rebind(ReportNodeData binding);

	ReportNodeData getBinding();

	void clearBinding(boolean notify);

	void addValueListener(ValueChangeListener listener);

	void removeValueListener(ValueChangeListener listener);

	String getCaption();

	String getHint();

	String getHelpText();

	<T extends ControlAttribute> T getAttribute(Class<T> type);

	<T extends ControlAttribute> void putAttribute(Class<T> type, T attribute);

	void dispose();
}

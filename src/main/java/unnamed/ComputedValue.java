package unnamed;

/**
 * The value of a computed table column (TableModel.setColumnValue): every cell of the column shows
 * the value of its source, such as the maximum deduction a page's calculator works out.
 */
public class ComputedValue {

	private final BaseField source;
	private final boolean locked;

	/**
	 * @param formula a formula of the form that gives the column instead; the annex pages have none
	 * @param source the value the column's cells show
	 * @param format a display format instead of the source's; the annex pages have none
	 * @param locked whether the column's cells are read-only
	 */
	public ComputedValue(String formula, BaseField source, String format, boolean locked) {
		this.source = source;
		this.locked = locked;
	}

	public BaseField getSource() {
		return source;
	}

	/** The source's value; null while it is empty. */
	public Object getValue() {
		return source.getValue();
	}

	public boolean isLocked() {
		return locked;
	}
}

package unnamed;

/**
 * A column of a table together with the module value that stands for the column, such as its
 * total.
 */
public final class ColumnRef {

	private final String columnKey;
	private final BaseField target;

	public ColumnRef(String columnKey, BaseField target) {
		this.columnKey = columnKey;
		this.target = target;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public BaseField getTarget() {
		return target;
	}
}

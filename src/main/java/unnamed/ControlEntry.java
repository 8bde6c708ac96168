package unnamed;

/**
 * One cell control of a template table, by the id of its column.
 */
public class ControlEntry {

	private final String columnKey;

	public ControlEntry(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return columnKey;
	}
}

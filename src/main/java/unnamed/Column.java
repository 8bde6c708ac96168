package unnamed;

/**
 * A column of bound data: an id (the field key, or a listener's name), the data path it reads, the
 * element index it stands at (-1 for none) and, for a column that reaches into an element, its
 * child columns. A column can also point at one cell of a table value.
 */
public interface Column {

	String getId();

	String getPath();

	int getIndex();

	Object getLabel();

	/** The data paths whose changes concern this column; at least its own path. */
	String[] getFields();

	Column[] getChildren();

	/** The innermost column of a chain of nested columns; this one when it has no children. */
	Column getLast();

	/** The key of the field this column names (its id). */
	String getControlId();

	/** The form index of the field (its index). */
	int getFormIndex();

	/** The cell of a table value this column points at, or null for the whole value. */
	CellReference getCellReference();

	/** A row and a column of a table. */
	final class CellReference {

		private final int rowIndex;
		private final int columnIndex;

		public CellReference(int rowIndex, int columnIndex) {
			this.rowIndex = rowIndex;
			this.columnIndex = columnIndex;
		}

		public int getRowIndex() {
			return rowIndex;
		}

		public int getColumnIndex() {
			return columnIndex;
		}
	}
}

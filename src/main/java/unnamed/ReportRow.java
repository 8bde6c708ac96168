package unnamed;

/**
 * A row of a report table of the securities dialog: its cells, by position or by the id of
 * their column (the cell's label).
 */
public interface ReportRow extends Cloneable {

	ReportNodeData getCell(int index);

	/** The cell of the column with this id, or null. */
	ReportNodeData getCell(String columnId);

	/** A copy of the row with the same cells. */
	Object clone();
}

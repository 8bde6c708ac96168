package unnamed;

/** The rows a report table of the securities dialog shows for an array: one per element. */
interface RowGroup extends ReportNodeData {

	/** How many rows the table shows. */
	int getRowCount();

	int getElementCount();

	ReportRow getElement(int index);
}

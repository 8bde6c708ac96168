package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A {@link RowGroup} whose rows and row count a report can replace, for instance to add a fixed row. */
class EditableRowGroup extends ReportCell implements RowGroup {

	private List<ReportRow> rows = new ArrayList<ReportRow>();
	private int rowCount;

	EditableRowGroup(List<ReportRow> rows) {
		setRows(rows);
		rowCount = rows.size();
		setValue(this.rows);
		setReadOnly(true);
	}

	public void setRows(List<ReportRow> rows) {
		this.rows = new ArrayList<ReportRow>(rows);
		setValue(this.rows);
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public int getElementCount() {
		return rows.size();
	}

	@Override
	public ReportRow getElement(int index) {
		return rows.get(index);
	}
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The view of a report table of the securities dialog: one column per column control of the
 * table, the report's rows for the row being edited; an edited cell is written back through the
 * report.
 */
public class ReportView extends JTable {

	private final AbstractTableReport report;
	private final ReportTable table;
	private final List<ReportRow> rows = new ArrayList<ReportRow>();
	private DataStore store;

	ReportView(AbstractTableReport report, ReportTable table) {
		this.report = report;
		this.table = table;
		setModel(new RowModel());
	}

	/** Shows the report's rows of the store's row. */
	public void load(DataStore store) {
		this.store = store;
		rows.clear();
		ReportNodeData data = report.resolveValue(store, report.getRootColumn(), store.getEntity(report.getPath()), null);
		if (data instanceof RowGroup) {
			RowGroup group = (RowGroup) data;
			for (int i = 0; i < group.getElementCount(); i++) {
				rows.add(group.getElement(i));
			}
		}
		((AbstractTableModel) getModel()).fireTableDataChanged();
	}

	/** The report's row shown at this index. */
	public ReportRow getRow(int row) {
		return rows.get(row);
	}

	private String getColumnId(int column) {
		return table.getColumns().get(column).getControl().getId();
	}

	private class RowModel extends AbstractTableModel {

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return table.getColumns().size();
		}

		@Override
		public String getColumnName(int column) {
			return ((LabelControl) table.getColumns().get(column).getControl().getLabel()).getText();
		}

		/** The cell's value, or the text it shows in its place (a label other than its column's id). */
		@Override
		public Object getValueAt(int row, int column) {
			ReportNodeData cell = rows.get(row).getCell(column);
			if (cell instanceof ReportCell) {
				String label = ((ReportCell) cell).getLabel();
				if (label != null && !label.equals(getColumnId(column))) {
					return label;
				}
			}
			return cell == null ? null : cell.getValue();
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			ReportNodeData cell = rows.get(row).getCell(column);
			return cell != null && !cell.isReadOnly() && table.getColumns().get(column).getControl().isEditable();
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			ReportCell cell = new ReportCell();
			cell.setValue(value);
			Column target = ColumnDef.of(report.getRootColumn(), new ColumnDef(getColumnId(column)), row);
			if (report.applyChange(store, target, cell, null) != null) {
				load(store);
			}
		}
	}
}

package unnamed;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * A table on a {@link ConfigurableTableModel}: each column edits and renders its cells with the
 * editor its model gives. Subclasses set the selection in {@link #configureTable()} and the
 * widths in {@link #configureColumns()}.
 */
public class ConfigurableTable extends JTable {

	public ConfigurableTable(ConfigurableTableModel model) {
		super(model);
		getTableHeader().setReorderingAllowed(false);
		configureColumns();
	}

	/** Selection and behaviour; called by subclasses once their fields are set. */
	protected void configureTable() {
	}

	/** Puts each column's editor in place as its editor and renderer. */
	public void configureColumns() {
		if (!(getModel() instanceof ConfigurableTableModel)) {
			return;
		}
		ConfigurableTableModel model = (ConfigurableTableModel) getModel();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			BaseTableCellEditor editor = model.getColumnEditor(column.getModelIndex());
			if (editor != null) {
				column.setCellEditor(editor);
				column.setCellRenderer(editor);
			}
		}
	}
}

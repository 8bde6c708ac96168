package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose columns bring their own cell editors: subclasses fill {@link #editors} in
 * {@link #initCellEditors()}, by the type code each column gives.
 */
public abstract class ConfigurableTableModel extends AbstractTableModel {

	protected BaseTableCellEditor[] editors;

	/** Fills {@link #editors}, one per column. */
	protected abstract void initCellEditors();

	/** The type code of a column: 0 (text) unless a subclass says otherwise. */
	public int getColumnType(int col) {
		return 0;
	}

	/** The editor (and renderer) of a column, made on first use. */
	public BaseTableCellEditor getColumnEditor(int columnIndex) {
		if (editors == null) {
			initCellEditors();
		}
		return ((editors != null) && (columnIndex < editors.length)) ? editors[columnIndex] : null;
	}
}

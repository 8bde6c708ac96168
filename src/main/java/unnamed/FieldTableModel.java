package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * The rows of a table value of the declaration as a Swing table, with its row commands: add,
 * insert, delete, clear, move, and cut, copy and paste as lines of tab-separated texts. A row
 * command keeps the values of the other rows; the table's totals follow its cells.
 */
public class FieldTableModel extends AbstractTableModel implements RowCountHintProvider {

	private final TableModel table;
	private final Map<Integer, Integer> widths = new HashMap<Integer, Integer>();
	private final BaseTableCellEditor[] editors;
	private int shownRows;

	public FieldTableModel(TableModel table) {
		this.table = table;
		this.editors = new BaseTableCellEditor[table.getColumnCount()];
		for (int column = 0; column < editors.length; column++) {
			BaseField template = table.getTemplate(column);
			if (template instanceof BooleanCell) {
				editors[column] = new BooleanCellEditor(true);
			} else if ((template instanceof ComboField) && (((ComboField) template).getKeys() != null)) {
				editors[column] = new ListCellEditor(((ComboField) template).getKeys());
			} else {
				editors[column] = new CellTextEditor(true, false, 0,
						(template instanceof DoubleValue) ? SwingConstants.RIGHT : SwingConstants.LEFT);
			}
		}
	}

	public TableModel getTable() {
		return table;
	}

	/**
	 * Shows the table's values anew after it changed itself (such as totals the calculation
	 * wrote); the selection stays while the rows stay.
	 */
	public void refresh() {
		if ((shownRows == getRowCount()) && (shownRows > 0)) {
			fireTableRowsUpdated(0, shownRows - 1);
		} else {
			fireTableDataChanged();
		}
	}

	@Override
	public void fireTableChanged(javax.swing.event.TableModelEvent event) {
		shownRows = getRowCount();
		super.fireTableChanged(event);
	}

	@Override
	public int getRowCount() {
		return table.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return table.getColumnCount();
	}

	/** The column's title: its template's label, else its key. */
	public String getColumnHeader(int column) {
		BaseField template = table.getTemplate(column);
		return ((template != null) && (template.getLabel() != null) && !template.getLabel().isEmpty())
				? template.getLabel() : table.getColumnName(column);
	}

	@Override
	public String getColumnName(int column) {
		return getColumnHeader(column);
	}

	public BaseTableCellEditor getCellEditor(int column) {
		return editors[column];
	}

	public int getPreferredWidth(int column) {
		Integer width = widths.get(Integer.valueOf(column));
		return (width != null) ? width.intValue() : ((table.getTemplate(column) instanceof BooleanCell) ? 60 : 140);
	}

	public void setPreferredWidth(int column, int width) {
		widths.put(Integer.valueOf(column), Integer.valueOf(width));
	}

	public boolean isReadOnly() {
		return table.isReadOnly();
	}

	@Override
	public int getRowCountHint() {
		return Math.max(3, Math.min(getRowCount() + 1, 12));
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return !isReadOnly() && !table.getCell(row, column).isReadOnly()
				&& !(table.getCell(row, column) instanceof ChoiceField);
	}

	/** Check boxes and lists take their cell, the others its text. */
	@Override
	public Object getValueAt(int row, int column) {
		BaseField cell = table.getCell(row, column);
		return ((cell instanceof BooleanCell) || (cell instanceof ComboField) || (cell instanceof ChoiceField)) ? cell
				: cell.getText();
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		BaseField cell = table.getCell(row, column);
		edit(table.getModule(), cell, () -> {
			if (cell instanceof BooleanCell) {
				((BooleanCell) cell).setChecked(Boolean.TRUE.equals(value));
			} else {
				commit(cell, (value == null) ? "" : value.toString());
			}
		});
		fireTableRowsUpdated(row, row);
	}

	/** Runs the user's edit of the value; an edit that changed it marks the page's declaration changed. */
	static void edit(ValueModule page, BaseField value, Runnable edit) {
		String before = value.getText();
		edit.run();
		if (!before.equals(value.getText())) {
			changed(page);
		}
	}

	/** Marks the page's declaration changed by the user. */
	static void changed(ValueModule page) {
		if ((page != null) && (page.getOwner() != null)) {
			page.getOwner().onDataChanged();
		}
	}

	/** Writes typed text to a value of any kind; over a value that shows or follows another one, it is typed over. */
	static void commit(BaseField value, String text) {
		if (text.equals(value.getText())) {
			return;
		}
		if (value.isConnected() || value.isLinked()) {
			value.setOverride();
		}
		if (value instanceof DoubleValue) {
			((DoubleValue) value).setText(text);
		} else if (value instanceof DateCell) {
			((DateCell) value).setText(text);
		} else if (value instanceof ComboField) {
			((ComboField) value).setText(text);
		} else {
			value.setValue(text);
		}
	}

	// ---- row commands

	public boolean isLocked() {
		return isReadOnly();
	}

	public boolean isSummaryRow(int row) {
		return false;
	}

	public boolean isTitleRow(int row) {
		return false;
	}

	public boolean isLockedRow(int row) {
		return false;
	}

	/** Rows are inserted where asked. */
	public int toInsertionRow(int row) {
		return row;
	}

	public void addRow() {
		appendRow();
	}

	public void appendRow() {
		table.appendRow();
		fireTableDataChanged();
	}

	/** Inserts one empty row before each selected row; the rows from there move down. */
	public void insertRows(ListSelectionModel selection) {
		for (int row = getRowCount() - 1; row >= 0; row--) {
			if (selection.isSelectedIndex(row)) {
				table.insertRow(row);
				changed(table.getModule());
			}
		}
		fireTableDataChanged();
	}

	public void removeRows(ListSelectionModel selection) {
		for (int row = getRowCount() - 1; row >= 0; row--) {
			if (selection.isSelectedIndex(row)) {
				table.removeRow(row);
				changed(table.getModule());
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Empties the cells of the row and tells the table's listeners of each (an emptied text tells no
	 * value change itself); then the rows' state changes, as for a new row, so the page computes its
	 * cells again.
	 */
	public void clearRow(int row) {
		for (int column = 0; column < getColumnCount(); column++) {
			table.getCell(row, column).setValue(null);
			table.updateCell(row, column);
		}
		table.refreshRows();
		changed(table.getModule());
	}

	/** Moves the whole row to the target index; false when the target is out of range. */
	public boolean moveRow(int row, int target) {
		if ((row < 0) || (row >= getRowCount()) || (target < 0) || (target >= getRowCount())) {
			return false;
		}
		table.moveRow(row, target);
		changed(table.getModule());
		fireTableDataChanged();
		return true;
	}

	/** Copies the rows as text; a list keeps their pages for the paste (TableModel.prepareToClipboard). */
	public Transferable copyRows(ListSelectionModel selection) {
		StringBuilder text = new StringBuilder();
		List<Integer> copied = new ArrayList<Integer>();
		for (int row = 0; row < getRowCount(); row++) {
			if (selection.isSelectedIndex(row)) {
				for (int column = 0; column < getColumnCount(); column++) {
					text.append((column > 0) ? "\t" : "").append(table.getCell(row, column).getText());
				}
				text.append('\n');
				copied.add(row);
			}
		}
		table.prepareToClipboard(copied, text.toString());
		return new StringSelection(text.toString());
	}

	public Transferable cutRows(ListSelectionModel selection) {
		Transferable contents = copyRows(selection);
		removeRows(selection);
		return contents;
	}

	public boolean canPaste(Transferable contents) {
		return !isLocked() && (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	/**
	 * Writes the lines of tab-separated texts into the rows from the first selected one on, adding
	 * rows; with none selected, they are added after the last row.
	 */
	public void pasteRows(Transferable contents, ListSelectionModel selection) {
		try {
			paste(((selection == null) || selection.isSelectionEmpty()) ? getRowCount() : selection.getMinSelectionIndex(),
					(String) contents.getTransferData(DataFlavor.stringFlavor));
		} catch (Exception e) {
			java.awt.Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Writes the lines of tab-separated texts into the rows from the index on, adding rows; a line
	 * of the table's own copy is a pasted row in the place of the row there (in a list, with the
	 * copied row's page). A cell that can't be typed in keeps its value, and a list column takes
	 * only one of its entries, as its editor. Each line of the table's copy ends in a line break, so
	 * a copied row with empty cells is a pasted row too. A row added or pasted in the place of
	 * another marks the declaration changed. Returns the last row.
	 */
	int paste(int index, String text) {
		int row = index;
		String[] lines = text.split("\r?\n", table.isCopy(text) ? -1 : 0);
		for (String line : table.isCopy(text) ? Arrays.copyOf(lines, lines.length - 1) : lines) {
			if (row >= table.getRowCount()) {
				table.pasteRow(table.getRowCount(), text);
				changed(table.getModule());
			} else if (table.isCopy(text)) {
				table.pasteRow(row, text);
				table.removeRow(row + 1);
				changed(table.getModule());
			}
			String[] texts = line.split("\t", -1);
			for (int column = 0; (column < texts.length) && (column < getColumnCount()); column++) {
				BaseField cell = table.getCell(row, column);
				String typed = texts[column].trim();
				if (!isCellEditable(row, column) || ((editors[column] instanceof ListCellEditor) && !typed.isEmpty()
						&& !Arrays.asList(((ComboField) table.getTemplate(column)).getKeys()).contains(typed))) {
					continue;
				}
				edit(table.getModule(), cell, () -> commit(cell, typed));
			}
			row++;
		}
		fireTableDataChanged();
		return row - 1;
	}

	/** A list column's cells: the cell's text is shown, and chosen among the list's entries. */
	private static class ListCellEditor extends ComboBoxCellEditor {

		ListCellEditor(String[] entries) {
			super(entries, null, false, true);
		}

		@Override
		public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected,
				int row, int column) {
			return super.getTableCellEditorComponent(table, toDisplayString(value), isSelected, row, column);
		}

		@Override
		protected String toDisplayString(Object value) {
			return (value instanceof BaseField) ? ((BaseField) value).getText() : ((value == null) ? "" : value.toString());
		}
	}
}

/*
 * Holds the row list for a table model and builds one cell editor per column from the numeric type
 * code each subclass returns in getColumnType.
 */
package unnamed;

import java.util.List;

abstract class BaseTableModel<T> extends ConfigurableTableModel {

	/**
	 * Stays null until setRows is called; until then getRowCount reports 0.
	 */
	protected List<T> rows = null;

	public BaseTableModel() {
		super();
	}

	@Override
	protected void initCellEditors() {
		editors = new BaseTableCellEditor[getColumnCount()];
		for (int i = 0; i < editors.length; i++) {
			int javaType = getColumnType(i);
			// Code 1 gives an unrounded number editor, 2 an integer-rounded right-aligned one, 4 a
			// date editor and 5 a boolean editor; any other code gets a text editor.
			switch (javaType) {
				case 1:
					editors[i] = new NumberCellEditor(NumberRoundingMode.NOT_ROUND.getValue(), true, false, false, false);
					break;

				case 2:
					editors[i] = new NumberCellEditor(NumberRoundingMode.ROUND_INTEGER.getValue(), true, false, false, false);
                    ((NumberCellEditor)editors[i]).alignRight();
					break;

				case 4:
					editors[i] = new DateCellEditor(null, true);
					break;

				case 5:
					editors[i] = new BooleanCellEditor(true);
					break;

				default:
					editors[i] = new CellTextEditor(true, false);
			}
		}
	}

	@Override
	public BaseTableCellEditor getColumnEditor(int columnIndex) {
		return editors[columnIndex];
	}

	protected void setRows(List<T> rows) {
		this.rows = rows;
	}

	@Override
	public int getRowCount() {
		return rows != null ? rows.size() : 0;
	}

    /**
     * Rejects only null and "", so " " counts as non-empty.
     */
    public static boolean isNonEmpty(String s) {
        return s != null && s.length() > 0;
    }

}

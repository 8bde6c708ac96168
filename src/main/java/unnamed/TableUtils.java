package unnamed;

import javax.swing.JTable;

/** Helpers for tables. */
final class TableUtils {

	private TableUtils() {
	}

	/** Scrolls the table's viewport so the row is visible. */
	static void scrollToRow(JTable table, int row) {
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}
}

package unnamed;

import com.beltavia.app.tool.Disposable;

/**
 * Keeps a column of a table for each cell control of its template, also in rows added later.
 */
public class SupplementaryHandler implements Disposable {

	private TableModel table;

	public SupplementaryHandler(TableModel table, ControlEntry entry) {
		this.table = table;
		if (table.indexOfColumn(entry.getColumnKey()) < 0)
			table.addColumn(entry.getColumnKey(), (byte) 3);
	}

	/** A table whose template defines cells gets a column for each of them. */
	public static boolean isSupplementary(ReportTable table) {
		return table.hasTemplate() && !table.getCells().isEmpty();
	}

	@Override
	public void dispose() {
		table = null;
	}
}

/*
 * Keeps a sum value equal to the total of one table column, and recomputes it on every property
 * change of the table until the handler is disposed.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeListener;

/**
 * Keeps the hidden companion of a number column at the sum of the column (a text or date column
 * has none).
 */
public class ColumnLinkHandler implements Disposable {

	private TableModel table;
	private final String columnKey;
	private DoubleValue sum;
	private final PropertyChangeListener listener = event -> update();

	public ColumnLinkHandler(TableModel table, String columnKey, DoubleValue sum) {
		this.table = table;
		this.columnKey = columnKey;
		this.sum = sum;
		sum.setHidden(true, false);
		table.addPropertyChangeListener(listener);
		// Registering with the table lets the table dispose this handler, and dispose removes the
		// listener.
		table.addDisposable(this);
		// Computing once now makes the sum correct before the first change event arrives.
		update();
	}

	private void update() {
		if (table == null)
			return;
		int column = table.indexOfColumn(columnKey);
		// A missing column, or one whose template is not a DoubleValue, leaves the sum unchanged.
		// Otherwise every row is added: cells of 2.5 and 4 give 6.5.
		if (column < 0 || !(table.getTemplate(column) instanceof DoubleValue))
			return;
		double total = 0;
		for (int row = 0; row < table.getRowCount(); row++)
			total += table.getCell(row, column).getAmount();
		sum.setDoubleValue(total);
	}

	@Override
	public void dispose() {
		if (table != null)
			table.removePropertyChangeListener(listener);
		// With both references cleared, any later call to update returns at the null check.
		table = null;
		sum = null;
	}
}

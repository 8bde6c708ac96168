package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to a table value: the table's events are handed to the hook of their kind. A table fires
 * "row_changed" (old value the column, new value the row) when a cell's value changes,
 * "row_added" and "row_inserted" (new value the row), "row_deleted" (old value the row) and
 * "row_moved" (old value the row's index before, new value after).
 */
public abstract class AbstractSelectionLink implements PropertyChangeListener {

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		int row = (event.getNewValue() instanceof Integer) ? ((Integer) event.getNewValue()).intValue() : -1;
		int old = (event.getOldValue() instanceof Integer) ? ((Integer) event.getOldValue()).intValue() : -1;
		switch (String.valueOf(event.getPropertyName())) {
			case "row_changed":
				valueChanged(row, old);
				break;
			case "row_added":
				rowAdded(row);
				break;
			case "row_inserted":
				rowInserted(row);
				break;
			case "row_deleted":
				rowDeleted(old);
				break;
			case "row_moved":
				rowMoved(old, row);
				break;
			default:
				break;
		}
	}

	/** A cell's value changed. */
	protected void valueChanged(int row, int column) {
	}

	/** A row was added at the end. */
	protected void rowAdded(int row) {
	}

	/** A row was inserted at the index. */
	protected void rowInserted(int row) {
	}

	/** The row at the index was deleted. */
	protected void rowDeleted(int row) {
	}

	/** The row moved from the one index to the other. */
	protected void rowMoved(int from, int to) {
	}
}

package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to a table value: the table's events are handed to the hook of their kind, with the row
 * (and column) they concern. A table fires {@link #VALUE_CHANGED} with the new value
 * {@code int[] {row, column}}, and {@link #ROW_ADDED}, {@link #ROW_INSERTED}, {@link #ROW_DELETED}
 * with the row as an Integer.
 */
public abstract class AbstractSelectionLink implements PropertyChangeListener {

	public static final String VALUE_CHANGED = "valueChanged";
	public static final String ROW_ADDED = "rowAdded";
	public static final String ROW_INSERTED = "rowInserted";
	public static final String ROW_DELETED = "rowDeleted";

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object at = event.getNewValue();
		switch (String.valueOf(event.getPropertyName())) {
			case VALUE_CHANGED:
				if (at instanceof int[]) {
					valueChanged(((int[]) at)[0], ((int[]) at)[1]);
				}
				break;
			case ROW_ADDED:
				rowAdded(((Integer) at).intValue());
				break;
			case ROW_INSERTED:
				rowInserted(((Integer) at).intValue());
				break;
			case ROW_DELETED:
				rowDeleted(((Integer) at).intValue());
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
}

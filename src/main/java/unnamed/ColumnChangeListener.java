package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumn;

/** Keeps the width the user gives a column in the panel's table model. */
class ColumnChangeListener implements PropertyChangeListener {

	private final EditableTablePanel owner;

	ColumnChangeListener(EditableTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if ("width".equals(event.getPropertyName()) && (event.getSource() instanceof TableColumn)) {
			TableColumn column = (TableColumn) event.getSource();
			owner.tableModel.setPreferredWidth(column.getModelIndex(), column.getWidth());
		}
	}
}

package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeListener;

/**
 * Keeps the choice a table refers to in step with the table: the choice lists the labels of the
 * table rows, and a choice whose text no row has any more is cleared.
 */
public class ReferenceHandler implements Disposable {

	private TableModel table;
	private ChoiceField choice;
	private final PropertyChangeListener listener = event -> update();

	public ReferenceHandler(TableModel table, ChoiceField choice, ReferenceName name) {
		this.table = table;
		this.choice = choice;
		table.addPropertyChangeListener(listener);
		update();
	}

	private void update() {
		if (table == null || choice == null || choice.isEmpty())
			return;
		for (CellRecord row : table.getRows()) {
			if (row.getLabel().equals(choice.getText()))
				return;
		}
		choice.clear();
	}

	@Override
	public void dispose() {
		if (table != null)
			table.removePropertyChangeListener(listener);
		table = null;
		choice = null;
	}
}

package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeListener;

/**
 * The handler every table gets: when its rows change, each row gets a cell for every column.
 */
public class TableHandler implements Disposable {

	private TableModel table;
	private final PropertyChangeListener listener = event -> {
		if ("state".equals(event.getPropertyName()))
			table.prepareColumns();
	};

	public TableHandler(TableModel table) {
		this.table = table;
		table.addPropertyChangeListener(listener);
	}

	@Override
	public void dispose() {
		if (table != null)
			table.removePropertyChangeListener(listener);
		table = null;
	}
}

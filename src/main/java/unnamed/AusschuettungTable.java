/*
 * Displays AusschuettungEntry rows from AusschuettungTableModel in a read-only table with
 * single-row selection, owned by a ValorSearchDialog. It sets preferred widths for the model's six
 * columns and forwards each settled selection to TableFactory.handleSelection.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

public class AusschuettungTable extends BaseTable<AusschuettungEntry> {

	public AusschuettungTable(ValorSearchDialog owner, AusschuettungTableModel model) {
		super(owner, model);
	}

	@Override
	public void configureColumns() {
		TableColumnModel cm = getColumnModel();

		cm.getColumn(0).setPreferredWidth(30);
		cm.getColumn(1).setPreferredWidth(30);
		cm.getColumn(2).setPreferredWidth(30);
		cm.getColumn(3).setPreferredWidth(50);
		cm.getColumn(4).setPreferredWidth(60);
		cm.getColumn(5).setPreferredWidth(220);
	}

	@Override
	public void onSelectionChanged(ListSelectionEvent event) {
		TableFactory.handleSelection(event);
	}

}

/*
 * Lists TitelEntry rows and reports each settled selection to the owning BaseSearchDialog through
 * onTitelSelected.
 */
package unnamed;

import com.beltavia.tm.model.CH.TitelEntry;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

public class TitelTable extends BaseTable<TitelEntry> {

	public TitelTable(Component owner, TitelTableModel model) {
		super(owner, model);
	}

	@Override
	public void configureColumns() {
		TableColumnModel cm = getColumnModel();

		cm.getColumn(0).setPreferredWidth(350);
		cm.getColumn(1).setPreferredWidth(20);
	}

	@Override
	public void onSelectionChanged(ListSelectionEvent event) {
		TableFactory.handleSelection(event);
		if (notify) {
			// The call is queued on the event thread to run after the current event finishes; with
			// notify false, the dialog is called at once.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getOwner().onTitelSelected();
				}
			});
		} else {
			getOwner().onTitelSelected();
		}
	}

	public String getSelectedTitle() {
		int row = getSelectedRow();
		// A row of -1 means nothing is selected, which gives "".
		if (row >= 0) {
			return ((TitelTableModel)model).getTitelAt(row);
		}
		return "";
	}

}

/*
 * Lists ValorEntry3 rows with seven column widths. When its owner is a ValorSearchDialog, it
 * reports each settled selection through onValorSelected.
 */
package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;

public class ValorTable extends BaseTable<ValorEntry3> {

	public ValorTable(Component owner, ValorTableModel model) {
		super(owner, model);
	}

	@Override
	public void configureColumns() {
		TableColumnModel cm = getColumnModel();

		cm.getColumn(0).setPreferredWidth(50); //Valor
		cm.getColumn(1).setPreferredWidth(70); //Art
		cm.getColumn(2).setPreferredWidth(30); //Waehrung
		cm.getColumn(3).setPreferredWidth(30); //Nominal
		cm.getColumn(4).setPreferredWidth(15); //Zins
		cm.getColumn(5).setPreferredWidth(30); //Laufzeit
		cm.getColumn(6).setPreferredWidth(50); //Steuerwert
	}

	@Override
	public void onSelectionChanged(ListSelectionEvent event) {
		TableFactory.handleSelection(event);
		// Owners that are only a BaseSearchDialog get no callback.
		if (getOwner() instanceof ValorSearchDialog) {
			// With notify true, the call is queued through invokeLater to run after the current
			// event; with false, it runs inside that event.
			if (notify) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						((ValorSearchDialog)getOwner()).onValorSelected();
					}
				});
			} else {
				((ValorSearchDialog)getOwner()).onValorSelected();
			}
		}
	}

}

/*
 * Searches the Kursliste that the dialog holds and keeps the matches in two parallel lists, which
 * a single-selection JTable shows through the inner ResultModel. search refills the lists, and the
 * getters then read from them the row the table has selected. The lists and the table model are
 * shared: row i of the table is element i of both lists. A double click on a row is handed to the
 * dialog.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Searches the Kursliste for the securities dialog and shows the valors found in a list, from
 * which the user picks one.
 */
class SearchHelper {

	private final SecuritiesDialog dialog;
	/**
	 * titles and valors always grow together, so a title is repeated once for each of its valors
	 * that is kept.
	 */
	private final List<TitelEntry> titles = new ArrayList<TitelEntry>();
	private final List<ValorEntry3> valors = new ArrayList<ValorEntry3>();
	private final ResultModel model = new ResultModel();
	private final JTable table = new JTable(model);
	private final JPanel resultPanel = new JPanel(new BorderLayout());

	SearchHelper(SecuritiesDialog dialog) {
		this.dialog = dialog;
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click on a selected row reaches the dialog; a single click just
				// selects.
				if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
					SearchHelper.this.dialog.onClearRequest();
				}
			}
		});
		resultPanel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Searches by valor or ISIN number, else by name, within the group or type of the request;
	 * the first valor found is selected.
	 *
	 * @return the number of valors found
	 */
	public int search(SearchRequest request) {
		// Clearing first means that a missing Kursliste or an empty search text leaves an empty
		// list, and search returns 0.
		titles.clear();
		valors.clear();
		ICHKursliste2 kursliste = dialog.getKursliste();
		if (kursliste != null && request.getSearchText().length() > 0) {
			Set<String> types = types(request);
			String number = request.getValor();
			// For each title found for the text, its valors of the chosen types are read; with a
			// number, a valor is kept only if its ISIN matches regardless of case or its valor
			// number matches as text, so "123" matches valor number 123.
			for (TitelEntry titel : kursliste.getTitelList(request.getSearchText(), types, dialog.getTitelFilter())) {
				for (ValorEntry3 valor : kursliste.getValoren(titel.getId(), types, dialog.getTitelFilter())) {
					if (number == null || number.equalsIgnoreCase(valor.getIsin())
							|| number.equals(String.valueOf(valor.getValornummer()))) {
						titles.add(titel);
						valors.add(valor);
					}
				}
			}
		}
		// Tells the table that all rows changed, so it redraws from the refilled lists before the
		// first row is selected.
		model.fireTableDataChanged();
		if (!valors.isEmpty()) {
			table.setRowSelectionInterval(0, 0);
		}
		return valors.size();
	}

	private static Set<String> types(SearchRequest request) {
		// A chosen type gives a one-element set; otherwise the set holds the codes of every type
		// in the group, and it is empty when neither a type nor a group is chosen.
		if (request.hasArt()) {
			return Collections.singleton(request.getArt().getCode());
		}
		Set<String> result = new HashSet<String>();
		if (request.getGruppe() != null) {
			for (SecurityGroup g : request.getGruppe().getTypes()) {
				result.add(g.getCode());
			}
		}
		return result;
	}

	/** Whether the request names exactly one valor, which is then selected. */
	public boolean canOpenDirectly(SearchRequest request) {
		// Short-circuit: search runs only when the text is a valor or ISIN number, and a single
		// hit is then selected by search itself.
		return request.getValor() != null && search(request) == 1;
	}

	public int getSelectedCount() {
		return table.getSelectedRowCount();
	}

	public TitelEntry getSelectedTitel() {
		int row = table.getSelectedRow();
		// No row sorter is set, so the table's selected row is also the index into the lists.
		return row < 0 ? null : titles.get(row);
	}

	public ValorEntry3 getSelectedValor() {
		int row = table.getSelectedRow();
		return row < 0 ? null : valors.get(row);
	}

	/** The distributions of the selected valor. */
	public List<AusschuettungEntry> getEntries() {
		ValorEntry3 valor = getSelectedValor();
		if (valor == null || dialog.getKursliste() == null) {
			// An empty list is returned when no valor is selected or no Kursliste is loaded.
			return new ArrayList<AusschuettungEntry>();
		}
		return dialog.getKursliste().getAusschuettung(valor.getValornummer(), valor.getSequenznummer());
	}

	public JComponent getResultPanel() {
		return resultPanel;
	}

	/** Shows the list with a valor selected: the first, unless one is selected already. */
	public void loadList() {
		if (table.getSelectedRow() < 0 && !valors.isEmpty()) {
			table.setRowSelectionInterval(0, 0);
		}
	}

	public void setResultsEnabled(boolean enabled) {
		table.setEnabled(enabled);
	}

	public void dispose() {
		titles.clear();
		valors.clear();
	}

	private final class ResultModel extends AbstractTableModel {

		private final String[] columns = { "Titel", "Valor", "Titelart", "Waehrung", "Steuerwert" };

		@Override
		public int getRowCount() {
			return valors.size();
		}

		@Override
		public int getColumnCount() {
			return columns.length;
		}

		@Override
		public String getColumnName(int column) {
			// The column keys are turned into headings through TableFactory.getLabel.
			return TableFactory.getLabel(columns[column]);
		}

		@Override
		public Object getValueAt(int row, int column) {
			ValorEntry3 valor = valors.get(row);
			switch (column) {
				case 0:
					return titles.get(row).getTitelString();
				case 1:
					return Integer.valueOf(valor.getValornummer());
				case 2:
					return valor.getKategorie();
				case 3:
					return valor.getWaehrungscode();
				// Column 4 is the tax value.
				default:
					return Double.valueOf(valor.getSteuerwert());
			}
		}
	}
}

/*
 * Collects the holding behind each row of the grid through the data binder of the main module's
 * tax data and shows the holdings in a modal table dialog. When a Kursliste is loaded, the
 * settings check each holding against it first. An anonymous table model then reads the collected
 * list and shows valor, comment and security name as text, plus two sums over each holding's lots.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the overview of the securities of a declaration: each entry with its valor, name,
 * currency, tax value and gross yield as valued from the Kursliste.
 */
public class KurslisteUIFactory {

	public void show(InstanceContext context, TableModel grid, List<?> rows) {
		// Each row of the table stands for a holding, valued from the Kursliste as a recalculation does.
		final List<Object> entries = new ArrayList<Object>();
		KurslisteHandlers handlers = ((TaxWindowHolder) context.getMainModule().getTaxData()).getDataBinder();
		for (int i = 0; i < rows.size(); i++) {
			// The loop counts rows but reads from grid, so both must cover the same rows; a null
			// holding is still added so indexes stay aligned.
			Holding holding = handlers.getRowBestandAt(grid, i);
			if (holding != null && handlers.getHelper().getKursliste() != null) {
				handlers.getSettings().isApplicable(AppContext.getInstance(), handlers.getHelper().getKursliste(), holding);
			}
			entries.add(holding);
		}
		JDialog dialog = new JDialog(context.getMainFrame(), SecuritiesMessages.getString("MainTitle"), true);
		JTable table = new JTable(new AbstractTableModel() {

			private final String[] columns = { "Valor", "Titel", "Waehrung", "Steuerwert", "Ertrag" };

			@Override
			public int getRowCount() {
				return entries == null ? 0 : entries.size();
			}

			@Override
			public int getColumnCount() {
				return columns.length;
			}

			@Override
			public String getColumnName(int column) {
				return TableFactory.getLabel(columns[column]);
			}

			@Override
			public Object getValueAt(int row, int column) {
				Object entry = entries.get(row);
				// A row without a holding shows empty cells.
				if (!(entry instanceof Holding)) {
					return column == 1 && entry != null ? String.valueOf(entry) : null;
				}
				Holding holding = (Holding) entry;
				switch (column) {
					case 0:
						return holding.formatValorWithSequence();
					case 1:
						return holding.getComment();
					case 2:
						return holding.getSecurityName();
					// Columns 3 and 4 sum over the lots: column 3 adds tax values, column 4 adds
					// only income that is a Number, e.g. incomes 12.5 and a text give 12.5.
					default:
						double sum = 0.0;
						for (int i = 0; i < holding.getLotCount(); i++) {
							Lot lot = holding.getLot(i);
							Object income = lot.getIncome();
							sum += column == 3 ? lot.getTaxValueAmount() : income instanceof Number ? ((Number) income).doubleValue() : 0.0;
						}
						return Double.valueOf(sum);
				}
			}
		});
		dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		// Packing first gives the dialog its size, which centring on the main frame needs; the
		// modal dialog then blocks here until it is closed.
		dialog.pack();
		dialog.setLocationRelativeTo(context.getMainFrame());
		dialog.setVisible(true);
	}
}

package unnamed;

import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The table of cash bond tax values: a row per interest rate, a column per remaining term. The
 * cell of the bond's rate and term is selected, and its value goes into the tax value field.
 */
class CashBondTableModel extends JTable {

	private final CashBondData data;
	private NumberField taxValueField;

	CashBondTableModel(final CashBondData data) {
		this.data = data;
		setModel(new AbstractTableModel() {
			@Override
			public int getRowCount() {
				return data.getRateLabels().length;
			}

			@Override
			public int getColumnCount() {
				return CashBondData.YEARS + 1;
			}

			@Override
			public String getColumnName(int column) {
				return column == 0 ? "%" : String.valueOf(column);
			}

			@Override
			public Object getValueAt(int row, int column) {
				return column == 0 ? data.getRateLabels()[row] : Double.valueOf(data.getTaxValue(row, column));
			}
		});
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * The fields of the bond: its end, its rate and where the tax value goes (the last one is the
	 * field shown next to the table).
	 */
	void bindFields(DateField periodEnd, ComboBoxField rate, NumberField taxValue, NumberField shownTaxValue) {
		this.taxValueField = shownTaxValue;
	}

	void refresh() {
		((AbstractTableModel) getModel()).fireTableDataChanged();
	}

	/** The height of the rows shown at once: a few around the selected one. */
	int getPreferredHeight() {
		return getRowHeight() * 5;
	}

	/**
	 * Selects the value of a bond that ends in the given year with the rate at the index, and
	 * puts it into the tax value field.
	 */
	void updateRow(int endYear, int rateIndex) {
		int years = Math.max(1, Math.min(CashBondData.YEARS, endYear - AppContext.getInstance().getYear()));
		changeSelection(rateIndex, years, false, false);
		if (taxValueField != null) {
			taxValueField.setValue(BigDecimal.valueOf(data.getTaxValue(rateIndex, years)));
		}
	}
}

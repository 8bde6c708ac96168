/*
 * Presents the dialog's Holding as a one-row table of its first lot: quantity, purchase and sale
 * dates, valuation, tax value and income. Quantity and the dates are always editable, and the
 * valuation only for Aktie valors. Edits go straight into the Lot, which PositionTable then feeds
 * to the tax calculation. Editors are built per column instead of from the type codes.
 */
package unnamed;

import com.beltavia.app.tool.LookupList;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.UIManager;

class PositionTableModel extends BaseTableModel<Lot> {

	private Holding positions;
	/**
	 * The owning dialog; its isObligation and isAktie flags choose the column 0 header, whether
	 * the valuation is editable and how it is highlighted.
	 */
	private ValorSearchDialog holding;

	private static Color fieldBackground = UIManager.getColor("TextField.background");
	private static Color infoColor = UIManager.getColor("info");
	/**
	 * Always prints three decimals and no leading zero below 1: 0.5 shows as ".500" and 12.3 as
	 * "12.300".
	 */
	private static DecimalFormat valueFormat = new DecimalFormat("#.000");

	public PositionTableModel(ValorSearchDialog parent) {
		super();
		holding = parent;
		initCellEditors();
		// Without a dialog holding, a new one is created with the default quantity; otherwise the
		// dialog's own Holding is edited in place.
		if (holding.getHolding() == null) {
			positions = new Holding();
			positions.getLot(0).setQuantity(AppContext.getInstance().getDefaultQuantity());
		} else {
			positions = holding.getHolding();
		}
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int i) {
		switch (i) {
			case 0: return TableFactory.getLabel(holding.isObligation() ? "Nennwert" : "Stueckzahl");
			case 1: return TableFactory.getLabel("Kauf");
			case 2: return TableFactory.getLabel("Verkauf");
			case 3: return TableFactory.getLabel("Bewertung");
			case 4: return TableFactory.getLabel("SteuerwertCHF");
			case 5: return TableFactory.getLabel("Ertrag");
			default: return "";
		}
	}

	/**
	 * initCellEditors is overridden below, so these codes do not choose this model's editors.
	 */
	@Override
	public int getColumnType(int col) {
		switch (col) {
			case 0: return 1;
			case 1: return 4;
			case 2: return 4;
			case 3: return 6;
			case 4: return 1;
			case 5: return 1;
			default: return 3;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		if (col == 0 || col == 1 || col == 2) {
			return true;
		} else if (col == 3) {
			return holding.isAktie();
		} else if (row == 0) {
			return false;
		}
		return false;
	}

	@Override
	public int getRowCount() {
		// Always one row, whatever the Holding contains.
		return 1;
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (row < 0 || row >= getRowCount()) {
			return null;
		}
		Lot lot = positions.getLot(row);
		switch (col) {
			case 0: return lot.getQuantity();
			case 1: return lot.getPurchaseDate();
			case 2: return lot.getSaleDate();
			case 3: return lot.getValuation() != null ? valueFormat.format(lot.getValuation()) : null;
			case 4: return lot.getTaxValue();
			case 5: return lot.getIncome();
			default: return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		Lot lot = positions.getLot(row);
		switch (col) {
			case 0: lot.setQuantity(value);   break;
			case 1: lot.setPurchaseDate(value); break;
			case 2: lot.setSaleDate(value); break;
			// Only String input is parsed, using the default-locale NumberFormat, which reads the
			// leading number ("1.5x" gives 1.5); unparsable or non-String input stores null.
			case 3: {
				Number spread = null;
				if (value instanceof String) {
					try {
						spread = NumberFormat.getInstance().parse((String)value);
					} catch (ParseException pe) { }
				}
				lot.setValuation(spread); break;
			}
			case 4: lot.setTaxValue(value); break;
			case 5: lot.setIncome(value); break;
		}
	}

	@Override
	protected void initCellEditors() {
		editors = new BaseTableCellEditor[getColumnCount()];
		editors[0] = new NumberCellEditor(NumberRoundingMode.NOT_ROUND.getValue(), true, false, false, false);
		editors[1] = new DateCellEditor(null, true, "dd.MM.yyyy");
		editors[2] = new DateCellEditor(null, true, "dd.MM.yyyy");
		LookupList f = new LookupList("KL.ReduzierterVerkehrswert",
				true);
		f.load();
		String[] combolist = f.getValues().toArray(new String[0]);
		String[] labels = f.getLabels().toArray(new String[0]);
		if (labels.length > 0 && StringUtils.isEmpty(labels[0])) {
			labels[0] = " ";
		}
		// The lookup list is closed once its values and labels have been copied into arrays.
		f.close();
		FractionCellEditor editor = new FractionCellEditor(combolist, labels, true, true, true, true);
		editor.configure();
		editors[3] = editor;
		editors[4] = new NumberCellEditor(NumberRoundingMode.ROUND_TO_0.getValue(), true, false, false, false);
		editors[5] = new NumberCellEditor(NumberRoundingMode.ROUND_TO_0_5.getValue(), true, false, false, false);
		for (int i = 0; i < editors.length; i++) {
			editors[i].setUseFocusColors(false);
		}
		// Columns 3 to 5 start in the info color; refreshHighlight later gives column 3 the normal
		// field background when the valor is Aktie, matching isCellEditable.
		editors[3].setCustomBackground(infoColor);
		editors[4].setCustomBackground(infoColor);
		editors[5].setCustomBackground(infoColor);
	}

	public void refreshHighlight() {
		editors[3].setCustomBackground(holding.isAktie() ? fieldBackground : infoColor);
	}

	public Holding getPositions() {
		return positions;
	}

}

/*
 * Supplies six read-only columns for the AusschuettungEntry rows held in BaseTableModel.rows.
 * Headers come from TableFactory.getLabel, and the type codes mark columns 3 and 4 as numeric.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;

class AusschuettungTableModel extends BaseTableModel<AusschuettungEntry> {

	public AusschuettungTableModel() {
		super();
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int i) {
		switch (i) {
			case 0: return TableFactory.getLabel("ex");
			case 1: return TableFactory.getLabel("Zahlbar");
			case 2: return TableFactory.getLabel("Coupon");
			case 3: return TableFactory.getLabel("BruttoFrW");
			case 4: return TableFactory.getLabel("ErtragCHF");
			case 5: return TableFactory.getLabel("Bemerkung");
			default: return "";
		}
	}

	/**
	 * These codes are read by BaseTableModel.initCellEditors: 1 selects an unrounded
	 * NumberCellEditor, and 3 falls through to the plain text editor.
	 */
	@Override
	public int getColumnType(int col) {
		switch (col) {
			case 0: return 3;
			case 1: return 3;
			case 2: return 3;
			case 3: return 1;
			case 4: return 1;
			case 5: return 3;
			default: return 3;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (rows == null) return null;
		if (row < 0 || row >= rows.size()) return null;
		AusschuettungEntry e = rows.get(row);
		switch (col) {
			// Uses getZinsDatumAktuel unless it is null or "", in which case it uses getEX_Datum;
			// unlike column 1, the string is returned without Lot.formatDate.
			case 0: String dat = BaseTableModel.isNonEmpty(e.getZinsDatumAktuel())
					? e.getZinsDatumAktuel() : e.getEX_Datum();
				return dat;

			case 1: String zahlbisDat = e.getZahlbar_bis();
				return Lot.formatDate(zahlbisDat);

			case 2: return e.getCoupon();
			case 3: return new Double(e.getBetrag_FrW());
			case 4: return new Double(e.getBetrag_CHF());
			case 5: return e.getBemerkung();
			default: return null;
		}
	}

}

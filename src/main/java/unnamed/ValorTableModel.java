/*
 * Supplies seven read-only columns for ValorEntry3 rows, boxing numeric fields so the table
 * receives Integer and Double objects.
 */
package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

class ValorTableModel extends BaseTableModel<ValorEntry3> {

	public ValorTableModel() {
		super();
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int i) {
		switch (i) {
			case 0: return TableFactory.getLabel("Valor");
			case 1: return TableFactory.getLabel("Titelart");
			case 2: return TableFactory.getLabel("Waehrung");
			case 3: return TableFactory.getLabel("Nominell");
			case 4: return TableFactory.getLabel("Zins");
			case 5: return TableFactory.getLabel("Laufzeit");
			case 6: return TableFactory.getLabel("Steuerwert");
			default: return "";
		}
	}

	@Override
	public int getColumnType(int col) {
		switch (col) {
			// The valor number has code 2, which selects an integer-rounded right-aligned editor;
			// columns 3, 4 and 6 have code 1, which selects unrounded numbers.
			case 0: return 2;
			case 1: return 3;
			case 2: return 3;
			case 3: return 1;
			case 4: return 1;
			case 5: return 3;
			case 6: return 1;
			default: return 3;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Null rows or an out-of-range row give null instead of an exception.
		if (rows == null) return null;
		if (row < 0 || row >= rows.size()) return null;
		ValorEntry3 e = rows.get(row);
		switch (col) {
			case 0: return new Integer(e.getValornummer());
			case 1: return e.getKategorie();
			case 2: return e.getWaehrungscode();
			case 3: return new Double(e.getNominalwert());
			// A getZins value of 0 or less shows as an empty cell: 0.0 gives null, while 2.5 gives
			// 2.5.
			case 4: return e.getZins() > 0 ? new Double(e.getZins()) : null;
			case 5: return e.getLaufzeit();
			case 6: return new Double(e.getSteuerwert());
			default: return null;
		}
	}

}

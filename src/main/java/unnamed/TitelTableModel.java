/*
 * Supplies two read-only text columns for TitelEntry rows and, separately through getTitelAt, the
 * title string of a row.
 */
package unnamed;

import com.beltavia.tm.model.CH.TitelEntry;

class TitelTableModel extends BaseTableModel<TitelEntry> {

	public TitelTableModel() {
		super();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int i) {
		switch (i) {
			case 0: return TableFactory.getLabel("Titel");
			case 1: return TableFactory.getLabel("Ort");
			default: return "";
		}
	}

	@Override
	public int getColumnType(int col) {
		switch (col) {
			case 0: return 3;
			case 1: return 3;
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
		TitelEntry e = rows.get(row);
		// Column 0 joins getBezeichnung and getSubFonds with " - " when the latter is non-null, so
		// "A" and "B" give "A - B"; an empty getSubFonds still adds the separator.
		final StringBuffer buf = new StringBuffer();
		switch (col) {
			case 0:
					buf.append(e.getBezeichnung());
					if (e.getSubFonds() != null) {
						buf.append(" - ");
						buf.append(e.getSubFonds());
					}
					return buf.toString();
			case 1: return e.getOrt();
			default: return null;
		}
    }

	/**
	 * Returns getTitelString rather than the column 0 text, and returns "" when there are no rows
	 * or the index is out of range.
	 */
	public String getTitelAt(int row) {
		if (rows == null) return "";
		if (row < 0 || row >= rows.size()) return "";
		TitelEntry e = rows.get(row);
		return e.getTitelString();
	}

}

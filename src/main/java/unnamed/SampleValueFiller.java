package unnamed;

/**
 * Gives an empty field that the user can edit a sample value of its kind: an amount of 100 (also a
 * valid percentage), or the tax year where the number's name says it is a year (such as GH's
 * ENTRY_YEAR, which its row check holds to 1800 through the tax year), a date twenty years before
 * the tax year (a birth date of an adult), the first entry of a list, or the field's label as its
 * text; an empty table gets one row of such values.
 * Check boxes and what the program fills itself are left as they are.
 */
public class SampleValueFiller implements SampleDataFiller {

	private final int taxYear;

	public SampleValueFiller(int taxYear) {
		this.taxYear = taxYear;
	}

	@Override
	public void fill(BaseField field) {
		if (!field.isEmpty() || field.isReadOnly() || !field.isEnabled() || field.isLinked() || field.isHidden()) {
			return;
		}
		if (field instanceof TableModel) {
			TableModel table = (TableModel) field;
			if (!table.hasRows()) {
				table.addRow();
				for (int column = 0; column < table.getColumnCount(); column++) {
					fill(table.getCell(0, column));
				}
			}
		} else if (field instanceof DoubleValue) {
			((DoubleValue) field).setAmount(String.valueOf(field.getName()).endsWith("YEAR") ? taxYear : 100);
		} else if (field instanceof DateCell) {
			((DateCell) field).setDate(DayCount.firstDayOf(taxYear - 20));
		} else if (field instanceof DateValueTarget) {
			field.setValue(Integer.valueOf(taxYear));
		} else if (field instanceof ComboField) {
			ComboField combo = (ComboField) field;
			if ((combo.getKeys() != null) && (combo.getKeys().length > 0)) {
				// As the page's list does: a free list takes the entry's text first.
				if (!combo.isRestrictToList()) {
					combo.setText(PageView.choicesOf(combo)[0]);
				}
				combo.selectIndex(1);
			} else {
				combo.setText(PageView.labelOf(combo));
			}
		}
	}
}

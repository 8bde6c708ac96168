package unnamed;

/**
 * Shows one enumeration value, the kind of a self-employed activity, on a group of boolean
 * cells: cell i stands for value i of the enumeration and is checked while the value is its own.
 * Bound one way, so the cells follow the value; the value read back from the cells is the one of
 * the first checked cell, or null.
 */
public class OneWaySelfEmployedActivityEnum extends ValueConverter2 {

	private final BooleanCell[] cells;
	private final String[] values;

	public OneWaySelfEmployedActivityEnum(BooleanCell[] cells, String[] values) {
		this.cells = cells;
		this.values = values;
	}

	@Override
	public Object toDomainValue(Object currentValue, Object vocabulary, Binding binding) {
		for (int i = 0; i < cells.length && i < values.length; i++) {
			if (cells[i].isChecked()) {
				return values[i];
			}
		}
		return null;
	}

	@Override
	public Object toFieldValue(Object value, Object vocabulary, Binding binding, DataContext ctx) {
		Object target = vocabulary != null ? vocabulary : binding.getTarget();
		for (int i = 0; i < cells.length && i < values.length; i++) {
			if (cells[i] == target) {
				return Boolean.valueOf(values[i].equals(value));
			}
		}
		return Boolean.FALSE;
	}
}

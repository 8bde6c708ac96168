package unnamed;

/**
 * Binds one value to a group of boolean cells that act as one choice: cell i stands for value i
 * (an enumeration value or a caption) and is checked while the value is its own. Read back from the
 * cells, the value is that of the binding's own cell when it is checked, else of the first checked
 * cell, else null. A value may also be an array of the values that all check the same cell: the
 * first of them is written back.
 */
public class ChoiceConverter extends PreparableValueConverter {

	private final BooleanCell[] cells;
	private final Object[] values;

	public ChoiceConverter(BooleanCell[] cells, Object[] values) {
		this.cells = cells;
		this.values = values;
	}

	@Override
	public Object toDomainValue(Object currentValue, Object vocabulary, Binding binding) {
		Object target = vocabulary instanceof BooleanCell ? vocabulary : binding.getTarget();
		for (int i = 0; i < cells.length && i < values.length; i++) {
			if (cells[i] == target && cells[i].isChecked()) {
				return first(values[i]);
			}
		}
		for (int i = 0; i < cells.length && i < values.length; i++) {
			if (cells[i].isChecked()) {
				return first(values[i]);
			}
		}
		return null;
	}

	@Override
	public Object toFieldValue(Object value, Object vocabulary, Binding binding, DataContext ctx) {
		Object target = vocabulary instanceof BooleanCell ? vocabulary : binding.getTarget();
		for (int i = 0; i < cells.length && i < values.length; i++) {
			if (cells[i] == target) {
				return Boolean.valueOf(values[i] instanceof Object[]
						? java.util.Arrays.asList((Object[]) values[i]).contains(value) : values[i].equals(value));
			}
		}
		return Boolean.FALSE;
	}

	private static Object first(Object value) {
		return value instanceof Object[] ? ((Object[]) value)[0] : value;
	}
}

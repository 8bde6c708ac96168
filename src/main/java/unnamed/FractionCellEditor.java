package unnamed;

/**
 * The list editor of a fraction (such as the reduced share of a market value): the cell holds the
 * fraction as text; the list shows the fractions by their labels, and a typed fraction is kept
 * as typed.
 */
public class FractionCellEditor extends ComboBoxCellEditor {

	private final String[] codes;
	private final String[] labels;

	public FractionCellEditor(String[] codes, String[] labels, boolean isRequired, boolean enabled, boolean editable,
			boolean ignoreCase) {
		super(codes, labels, isRequired, enabled, editable, ignoreCase);
		this.codes = codes;
		this.labels = labels;
	}

	/** Aligns the fractions to the right, as numbers. */
	public void configure() {
		alignRight();
	}

	/** A known fraction shows its label, any other text itself. */
	@Override
	protected String toDisplayString(Object value) {
		if (!(value instanceof String)) {
			return super.toDisplayString(value);
		}
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(value) && (i < labels.length)) {
				return labels[i];
			}
		}
		return (String) value;
	}
}

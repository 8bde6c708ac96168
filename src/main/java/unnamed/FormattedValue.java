package unnamed;

/**
 * A label value of a report row whose text is formatted anew from its label source on every read;
 * without a source it keeps its own text (ReportTableModel, ReportRowModel).
 */
public class FormattedValue extends ChoiceField {

	private Labeled labelSource;

	public FormattedValue(String autoId) {
		super(autoId);
	}

	public void setLabelSource(Labeled labelSource) {
		this.labelSource = labelSource;
	}

	@Override
	public boolean isEmpty() {
		return labelSource == null ? super.isEmpty() : getText().isEmpty();
	}

	@Override
	public String getText() {
		if (labelSource != null) {
			String label = labelSource.getLabel();
			return label == null ? "" : label;
		}
		return super.getText();
	}

	@Override
	public Object getValue() {
		return isEmpty() ? null : getText();
	}

	/** Formats the label anew from its label source; null without a source. */
	@Override
	public StringFormatter getFormatter() {
		Labeled source = labelSource;
		return source == null ? null : values -> source.getLabel();
	}
}

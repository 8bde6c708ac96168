package unnamed;

/**
 * The properties of a multi-line field (controlType 5) as a print layout gives them (ControlXmlReader).
 */
public class MultiLineControlSettings extends BasicControlSettings {

	private byte maxLines;
	private boolean readOnly;
	private boolean centerSingleLine;
	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean exported;

	public void setMaxLines(byte maxLines) {
		this.maxLines = maxLines;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setCenterSingleLine(boolean centerSingleLine) {
		this.centerSingleLine = centerSingleLine;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setUseFormulaAsDefValue(boolean useFormulaAsDefValue) {
		this.useFormulaAsDefValue = useFormulaAsDefValue;
	}

	public void setUseFormulaAsInitValue(boolean useFormulaAsInitValue) {
		this.useFormulaAsInitValue = useFormulaAsInitValue;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}
}

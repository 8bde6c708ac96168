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

	public byte getMaxLines() {
		return maxLines;
	}

	public void setMaxLines(byte maxLines) {
		this.maxLines = maxLines;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isCenterSingleLine() {
		return centerSingleLine;
	}

	public void setCenterSingleLine(boolean centerSingleLine) {
		this.centerSingleLine = centerSingleLine;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isUseFormulaAsDefValue() {
		return useFormulaAsDefValue;
	}

	public void setUseFormulaAsDefValue(boolean useFormulaAsDefValue) {
		this.useFormulaAsDefValue = useFormulaAsDefValue;
	}

	public boolean isUseFormulaAsInitValue() {
		return useFormulaAsInitValue;
	}

	public void setUseFormulaAsInitValue(boolean useFormulaAsInitValue) {
		this.useFormulaAsInitValue = useFormulaAsInitValue;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}
}

package unnamed;

/**
 * The properties of a step check box (controlType 6) as a print layout gives them (ControlXmlReader).
 */
public class StepControlSettings extends BasicControlSettings {

	private boolean readOnly;
	private byte stepNumber;
	private boolean taxPayer;
	private boolean printBorder;
	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean exported;

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public byte getStepNumber() {
		return stepNumber;
	}

	public void setStepNumber(byte stepNumber) {
		this.stepNumber = stepNumber;
	}

	public boolean isTaxPayer() {
		return taxPayer;
	}

	public void setTaxPayer(boolean taxPayer) {
		this.taxPayer = taxPayer;
	}

	public boolean isPrintBorder() {
		return printBorder;
	}

	public void setPrintBorder(boolean printBorder) {
		this.printBorder = printBorder;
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

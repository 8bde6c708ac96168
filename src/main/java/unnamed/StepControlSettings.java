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

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setStepNumber(byte stepNumber) {
		this.stepNumber = stepNumber;
	}

	public void setTaxPayer(boolean taxPayer) {
		this.taxPayer = taxPayer;
	}

	public void setPrintBorder(boolean printBorder) {
		this.printBorder = printBorder;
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

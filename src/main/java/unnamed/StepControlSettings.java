package unnamed;

/**
 * The properties of a step check box (controlType 6) as a print layout gives them (ControlXmlReader).
 */
public class StepControlSettings extends ValueControlSettings {

	private boolean readOnly;
	private byte stepNumber;
	private boolean taxPayer;
	private boolean printBorder;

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
}

package unnamed;

/**
 * The properties of a text field (controlType 1) as a print layout gives them (ControlXmlReader).
 */
public class TextControlSettings extends BasicControlSettings {

	private short maxCharCount;
	private byte alignment;
	private boolean readOnly;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private boolean onlyDigits;
	private boolean useInputDialog;
	private String inputDialogName;
	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean upperCase;
	private byte printDateAndPlace;
	private boolean exported;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;
	private boolean supportReset;
	private String hintText;

	public short getMaxCharCount() {
		return maxCharCount;
	}

	public void setMaxCharCount(short maxCharCount) {
		this.maxCharCount = maxCharCount;
	}

	public byte getAlignment() {
		return alignment;
	}

	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isUseBoxing() {
		return useBoxing;
	}

	public void setUseBoxing(boolean useBoxing) {
		this.useBoxing = useBoxing;
	}

	public float getBox_X() {
		return box_X;
	}

	public void setBox_X(float box_X) {
		this.box_X = box_X;
	}

	public float getBoxWidth() {
		return boxWidth;
	}

	public void setBoxWidth(float boxWidth) {
		this.boxWidth = boxWidth;
	}

	public boolean isOnlyDigits() {
		return onlyDigits;
	}

	public void setOnlyDigits(boolean onlyDigits) {
		this.onlyDigits = onlyDigits;
	}

	public boolean isUseInputDialog() {
		return useInputDialog;
	}

	public void setUseInputDialog(boolean useInputDialog) {
		this.useInputDialog = useInputDialog;
	}

	public String getInputDialogName() {
		return inputDialogName;
	}

	public void setInputDialogName(String inputDialogName) {
		this.inputDialogName = inputDialogName;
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

	public boolean isUpperCase() {
		return upperCase;
	}

	public void setUpperCase(boolean upperCase) {
		this.upperCase = upperCase;
	}

	public byte getPrintDateAndPlace() {
		return printDateAndPlace;
	}

	public void setPrintDateAndPlace(byte printDateAndPlace) {
		this.printDateAndPlace = printDateAndPlace;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public String getGuidelines() {
		return guidelines;
	}

	public void setGuidelines(String guidelines) {
		this.guidelines = guidelines;
	}

	public byte getButtonConfiguration() {
		return buttonConfiguration;
	}

	public void setButtonConfiguration(byte buttonConfiguration) {
		this.buttonConfiguration = buttonConfiguration;
	}

	public float getButtonIndent() {
		return buttonIndent;
	}

	public void setButtonIndent(float buttonIndent) {
		this.buttonIndent = buttonIndent;
	}

	public boolean isSupportReset() {
		return supportReset;
	}

	public void setSupportReset(boolean supportReset) {
		this.supportReset = supportReset;
	}

	public String getHintText() {
		return hintText;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}
}

package unnamed;

/**
 * The properties of a number field (controlType 2) as a print layout gives them (ControlXmlReader).
 */
public class NumberControlSettings extends BasicControlSettings {

	private short maxCharCount;
	private byte alignment;
	private boolean readOnly;
	private byte rounding;
	private boolean alwaysNegative;
	private byte boxingMode;
	private float box_X;
	private float boxWidth;
	private boolean allowMinus;
	private boolean leadingZeros;
	private boolean useInputDialog;
	private String inputDialogName;
	private String formula;
	private double minValue;
	private double maxValue;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean useFormulaAsCarryover;
	private boolean exported;
	private boolean allwaysMinus;
	private String errorMessageForRange;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;
	private boolean hideMinus;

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

	public byte getRounding() {
		return rounding;
	}

	public void setRounding(byte rounding) {
		this.rounding = rounding;
	}

	public boolean isAlwaysNegative() {
		return alwaysNegative;
	}

	public void setAlwaysNegative(boolean alwaysNegative) {
		this.alwaysNegative = alwaysNegative;
	}

	public byte getBoxingMode() {
		return boxingMode;
	}

	public void setBoxingMode(byte boxingMode) {
		this.boxingMode = boxingMode;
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

	public boolean isAllowMinus() {
		return allowMinus;
	}

	public void setAllowMinus(boolean allowMinus) {
		this.allowMinus = allowMinus;
	}

	public boolean isLeadingZeros() {
		return leadingZeros;
	}

	public void setLeadingZeros(boolean leadingZeros) {
		this.leadingZeros = leadingZeros;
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

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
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

	public boolean isUseFormulaAsCarryover() {
		return useFormulaAsCarryover;
	}

	public void setUseFormulaAsCarryover(boolean useFormulaAsCarryover) {
		this.useFormulaAsCarryover = useFormulaAsCarryover;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public boolean isAllwaysMinus() {
		return allwaysMinus;
	}

	public void setAllwaysMinus(boolean allwaysMinus) {
		this.allwaysMinus = allwaysMinus;
	}

	public String getErrorMessageForRange() {
		return errorMessageForRange;
	}

	public void setErrorMessageForRange(String errorMessageForRange) {
		this.errorMessageForRange = errorMessageForRange;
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

	public boolean isHideMinus() {
		return hideMinus;
	}

	public void setHideMinus(boolean hideMinus) {
		this.hideMinus = hideMinus;
	}
}

/*
 * Collects the number field properties read from a print layout, one setter per property. Each
 * setter only stores its argument, with no check of range or of how properties relate. A property
 * the layout never sets keeps its Java default.
 */
package unnamed;

/**
 * The properties of a number field (controlType 2) as a print layout gives them (ControlXmlReader).
 */
public class NumberControlSettings extends ValueControlSettings {

	/**
	 * Until its setter runs, each field keeps its Java default: 0 for the numeric and byte fields,
	 * false for the flags and null for the strings.
	 */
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
	/**
	 * minValue and maxValue both start at 0.0 and are stored exactly as passed; nothing here makes
	 * sure the minimum stays below the maximum.
	 */
	private double minValue;
	private double maxValue;
	private boolean useFormulaAsCarryover;
	private boolean allwaysMinus;
	private String errorMessageForRange;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;
	private boolean hideMinus;

	public void setMaxCharCount(short maxCharCount) {
		// Because the parameter is a short, the count can be at most 32767, and a negative count
		// is stored as it comes.
		this.maxCharCount = maxCharCount;
	}

	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setRounding(byte rounding) {
		this.rounding = rounding;
	}

	public void setAlwaysNegative(boolean alwaysNegative) {
		this.alwaysNegative = alwaysNegative;
	}

	public void setBoxingMode(byte boxingMode) {
		this.boxingMode = boxingMode;
	}

	public void setBox_X(float box_X) {
		// box_X and boxWidth are floats stored without scaling or rounding.
		this.box_X = box_X;
	}

	public void setBoxWidth(float boxWidth) {
		this.boxWidth = boxWidth;
	}

	public void setAllowMinus(boolean allowMinus) {
		this.allowMinus = allowMinus;
	}

	public void setLeadingZeros(boolean leadingZeros) {
		this.leadingZeros = leadingZeros;
	}

	public void setUseInputDialog(boolean useInputDialog) {
		this.useInputDialog = useInputDialog;
	}

	public void setInputDialogName(String inputDialogName) {
		this.inputDialogName = inputDialogName;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setUseFormulaAsCarryover(boolean useFormulaAsCarryover) {
		this.useFormulaAsCarryover = useFormulaAsCarryover;
	}

	public void setAllwaysMinus(boolean allwaysMinus) {
		this.allwaysMinus = allwaysMinus;
	}

	public void setErrorMessageForRange(String errorMessageForRange) {
		// This message is kept separately from minValue and maxValue; it stays null until set.
		this.errorMessageForRange = errorMessageForRange;
	}

	public void setGuidelines(String guidelines) {
		this.guidelines = guidelines;
	}

	public void setButtonConfiguration(byte buttonConfiguration) {
		this.buttonConfiguration = buttonConfiguration;
	}

	public void setButtonIndent(float buttonIndent) {
		this.buttonIndent = buttonIndent;
	}

	public void setHideMinus(boolean hideMinus) {
		this.hideMinus = hideMinus;
	}
}

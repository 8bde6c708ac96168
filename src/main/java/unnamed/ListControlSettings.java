package unnamed;

/**
 * The properties of a list field (controlType 8) as a print layout gives them (ControlXmlReader).
 */
public class ListControlSettings extends BasicControlSettings {

	private boolean editable;
	private boolean showValues;
	private boolean hideArrowButton;
	private boolean numberValue;
	private String[] items;
	private String[] values;
	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private short maxCharCount;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private short maxRowCount;
	private boolean exported;
	private boolean addEmptyLine;
	private byte rounding;
	private boolean useInputDialog;
	private String inputDialogName;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isShowValues() {
		return showValues;
	}

	public void setShowValues(boolean showValues) {
		this.showValues = showValues;
	}

	public boolean isHideArrowButton() {
		return hideArrowButton;
	}

	public void setHideArrowButton(boolean hideArrowButton) {
		this.hideArrowButton = hideArrowButton;
	}

	public boolean isNumberValue() {
		return numberValue;
	}

	public void setNumberValue(boolean numberValue) {
		this.numberValue = numberValue;
	}

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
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

	public short getMaxCharCount() {
		return maxCharCount;
	}

	public void setMaxCharCount(short maxCharCount) {
		this.maxCharCount = maxCharCount;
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

	public short getMaxRowCount() {
		return maxRowCount;
	}

	public void setMaxRowCount(short maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public boolean isAddEmptyLine() {
		return addEmptyLine;
	}

	public void setAddEmptyLine(boolean addEmptyLine) {
		this.addEmptyLine = addEmptyLine;
	}

	public byte getRounding() {
		return rounding;
	}

	public void setRounding(byte rounding) {
		this.rounding = rounding;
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
}

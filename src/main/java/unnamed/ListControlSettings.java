/*
 * Holds the properties of a list field from a print layout, on top of those of
 * ValueControlSettings, in fields filled one by one by setters. No value is checked, and only the
 * items can be read back here.
 */
package unnamed;

/**
 * The properties of a list field (controlType 8) as a print layout gives them (ControlXmlReader).
 */
public class ListControlSettings extends ValueControlSettings {

	private boolean editable;
	private boolean showValues;
	private boolean hideArrowButton;
	private boolean numberValue;
	/**
	 * Items and values are separate arrays; nothing here keeps their lengths equal or copies them,
	 * so a caller's later change to an array shows through.
	 */
	private String[] items;
	private String[] values;
	/**
	 * The counts are shorts, so their largest value is 32767.
	 */
	private short maxCharCount;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private short maxRowCount;
	private boolean addEmptyLine;
	private byte rounding;
	private boolean useInputDialog;
	private String inputDialogName;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setShowValues(boolean showValues) {
		this.showValues = showValues;
	}

	public void setHideArrowButton(boolean hideArrowButton) {
		this.hideArrowButton = hideArrowButton;
	}

	public void setNumberValue(boolean numberValue) {
		this.numberValue = numberValue;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	/**
	 * Returns the stored array itself, which is null until setItems is called; ListControl passes
	 * that null on.
	 */
	public String[] getItems() {
		return items;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public void setMaxCharCount(short maxCharCount) {
		this.maxCharCount = maxCharCount;
	}

	public void setUseBoxing(boolean useBoxing) {
		this.useBoxing = useBoxing;
	}

	public void setBox_X(float box_X) {
		this.box_X = box_X;
	}

	public void setBoxWidth(float boxWidth) {
		this.boxWidth = boxWidth;
	}

	public void setMaxRowCount(short maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public void setAddEmptyLine(boolean addEmptyLine) {
		this.addEmptyLine = addEmptyLine;
	}

	public void setRounding(byte rounding) {
		this.rounding = rounding;
	}

	public void setUseInputDialog(boolean useInputDialog) {
		this.useInputDialog = useInputDialog;
	}

	public void setInputDialogName(String inputDialogName) {
		this.inputDialogName = inputDialogName;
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
}

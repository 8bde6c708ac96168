/*
 * Holds the properties of one text field as plain values, each written by its own setter; the
 * setters store what they get without checking ranges or combinations, so related values such as
 * useBoxing with box_X and boxWidth, or useInputDialog with inputDialogName, are kept consistent
 * only by whoever fills the object.
 */
package unnamed;

/**
 * The properties of a text field (controlType 1) as a print layout gives them (ControlXmlReader).
 */
public class TextControlSettings extends ValueControlSettings {

	/**
	 * Counts and codes use narrow types, so a caller passing an int must cast, and an overflowing
	 * cast wraps silently: 40000 becomes -25536 as a short.
	 */
	private short maxCharCount;
	private byte alignment;
	private boolean readOnly;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private boolean onlyDigits;
	private boolean useInputDialog;
	/**
	 * The String fields start as null, and their setters accept null.
	 */
	private String inputDialogName;
	private boolean upperCase;
	private byte printDateAndPlace;
	private String guidelines;
	private byte buttonConfiguration;
	private float buttonIndent;
	private boolean supportReset;
	private String hintText;

	public void setMaxCharCount(short maxCharCount) {
		this.maxCharCount = maxCharCount;
	}

	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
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

	public void setOnlyDigits(boolean onlyDigits) {
		this.onlyDigits = onlyDigits;
	}

	public void setUseInputDialog(boolean useInputDialog) {
		this.useInputDialog = useInputDialog;
	}

	public void setInputDialogName(String inputDialogName) {
		this.inputDialogName = inputDialogName;
	}

	public void setUpperCase(boolean upperCase) {
		this.upperCase = upperCase;
	}

	public void setPrintDateAndPlace(byte printDateAndPlace) {
		this.printDateAndPlace = printDateAndPlace;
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

	public void setSupportReset(boolean supportReset) {
		this.supportReset = supportReset;
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}
}

package unnamed;

/**
 * The properties of a masked field (controlType 3) as a print layout gives them (ControlXmlReader).
 */
public class MaskControlSettings extends BasicControlSettings {

	private String mask;
	private byte alignment;
	private boolean readOnly;
	private boolean completeOnly;
	private String formula;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private boolean exported;

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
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

	public boolean isCompleteOnly() {
		return completeOnly;
	}

	public void setCompleteOnly(boolean completeOnly) {
		this.completeOnly = completeOnly;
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

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}
}

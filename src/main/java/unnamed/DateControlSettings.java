package unnamed;

/**
 * The properties of a date field (controlType 4) as a print layout gives them (ControlXmlReader).
 */
public class DateControlSettings extends BasicControlSettings {

	private String dateFormat;
	private byte alignment;
	private boolean readOnly;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;
	private boolean justYear;
	private String formula;
	private boolean taxYearOnly;
	private boolean useFormulaAsDefValue;
	private boolean useFormulaAsInitValue;
	private boolean exported;
	private byte printDate;

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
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

	public boolean isJustYear() {
		return justYear;
	}

	public void setJustYear(boolean justYear) {
		this.justYear = justYear;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public boolean isTaxYearOnly() {
		return taxYearOnly;
	}

	public void setTaxYearOnly(boolean taxYearOnly) {
		this.taxYearOnly = taxYearOnly;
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

	public byte getPrintDate() {
		return printDate;
	}

	public void setPrintDate(byte printDate) {
		this.printDate = printDate;
	}
}

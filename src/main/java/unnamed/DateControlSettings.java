/*
 * Holds the settings of a date print control as plain values; each setter stores its argument
 * unchanged, and fields not set keep 0, false or null.
 */
package unnamed;

/**
 * The properties of a date field (controlType 4) as a print layout gives them (ControlXmlReader).
 */
public class DateControlSettings extends ValueControlSettings {

	private String dateFormat;
	private byte alignment;
	private boolean readOnly;
	private boolean useBoxing;
	/**
	 * Box position and width are floats stored as given; nothing here checks them against each
	 * other.
	 */
	private float box_X;
	private float boxWidth;
	private boolean justYear;
	private boolean taxYearOnly;
	/**
	 * Stored as a byte, so an int above 127 must be cast and wraps.
	 */
	private byte printDate;

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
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

	public void setJustYear(boolean justYear) {
		this.justYear = justYear;
	}

	public void setTaxYearOnly(boolean taxYearOnly) {
		this.taxYearOnly = taxYearOnly;
	}

	public void setPrintDate(byte printDate) {
		this.printDate = printDate;
	}
}

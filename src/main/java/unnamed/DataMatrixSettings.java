/*
 * Holds the settings of a Data Matrix print control as plain values. Each setter stores its
 * argument unchanged, with no checks or conversion. Any field not set keeps the Java default of 0,
 * false or null, and no setter depends on another, so they may be called in any order.
 */
package unnamed;

/**
 * The properties of a Data Matrix code (controlType 13) as a print layout gives them (ControlXmlReader).
 */
public class DataMatrixSettings extends BasicControlSettings {

	/**
	 * Sizes are kept as floats exactly as given; no unit or range is enforced here.
	 */
	private float unitWidth;
	private float unitHeight;
	/**
	 * Counts, angle and levels are bytes, so a caller holding an int must cast, and values above
	 * 127 wrap to negative numbers.
	 */
	private byte cols;
	private byte rows;
	private byte rotationAngle;
	private byte errCorrLevel;
	private byte compactionType;
	private int barColor;
	private boolean useMacro;
	private String macroFileId;
	private byte macroSegCount;
	private byte macroSegNumber;
	private boolean tarnsparent;
	private int backColor;
	private boolean stretch;

	public void setUnitWidth(float unitWidth) {
		this.unitWidth = unitWidth;
	}

	public void setUnitHeight(float unitHeight) {
		this.unitHeight = unitHeight;
	}

	public void setCols(byte cols) {
		this.cols = cols;
	}

	public void setRows(byte rows) {
		this.rows = rows;
	}

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public void setErrCorrLevel(byte errCorrLevel) {
		this.errCorrLevel = errCorrLevel;
	}

	public void setCompactionType(byte compactionType) {
		this.compactionType = compactionType;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setUseMacro(boolean useMacro) {
		this.useMacro = useMacro;
	}

	public void setMacroFileId(String macroFileId) {
		this.macroFileId = macroFileId;
	}

	public void setMacroSegCount(byte macroSegCount) {
		this.macroSegCount = macroSegCount;
	}

	public void setMacroSegNumber(byte macroSegNumber) {
		this.macroSegNumber = macroSegNumber;
	}

	public void setTarnsparent(boolean tarnsparent) {
		this.tarnsparent = tarnsparent;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}
}

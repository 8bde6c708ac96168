package unnamed;

/**
 * The properties of a Data Matrix code (controlType 13) as a print layout gives them (ControlXmlReader).
 */
public class DataMatrixSettings extends BasicControlSettings {

	private float unitWidth;
	private float unitHeight;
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

	public float getUnitWidth() {
		return unitWidth;
	}

	public void setUnitWidth(float unitWidth) {
		this.unitWidth = unitWidth;
	}

	public float getUnitHeight() {
		return unitHeight;
	}

	public void setUnitHeight(float unitHeight) {
		this.unitHeight = unitHeight;
	}

	public byte getCols() {
		return cols;
	}

	public void setCols(byte cols) {
		this.cols = cols;
	}

	public byte getRows() {
		return rows;
	}

	public void setRows(byte rows) {
		this.rows = rows;
	}

	public byte getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public byte getErrCorrLevel() {
		return errCorrLevel;
	}

	public void setErrCorrLevel(byte errCorrLevel) {
		this.errCorrLevel = errCorrLevel;
	}

	public byte getCompactionType() {
		return compactionType;
	}

	public void setCompactionType(byte compactionType) {
		this.compactionType = compactionType;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public boolean isUseMacro() {
		return useMacro;
	}

	public void setUseMacro(boolean useMacro) {
		this.useMacro = useMacro;
	}

	public String getMacroFileId() {
		return macroFileId;
	}

	public void setMacroFileId(String macroFileId) {
		this.macroFileId = macroFileId;
	}

	public byte getMacroSegCount() {
		return macroSegCount;
	}

	public void setMacroSegCount(byte macroSegCount) {
		this.macroSegCount = macroSegCount;
	}

	public byte getMacroSegNumber() {
		return macroSegNumber;
	}

	public void setMacroSegNumber(byte macroSegNumber) {
		this.macroSegNumber = macroSegNumber;
	}

	public boolean isTarnsparent() {
		return tarnsparent;
	}

	public void setTarnsparent(boolean tarnsparent) {
		this.tarnsparent = tarnsparent;
	}

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public boolean isStretch() {
		return stretch;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}
}

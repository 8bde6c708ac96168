package unnamed;

/**
 * The properties of a PDF417 code (controlType 15) as a print layout gives them (ControlXmlReader).
 */
public class Pdf417Settings extends BasicControlSettings {

	private byte rotationAngle;
	private int backColor;
	private int barColor;
	private byte encoding;
	private byte format;
	private byte moduleSize;
	private boolean procTilde;

	public byte getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public byte getEncoding() {
		return encoding;
	}

	public void setEncoding(byte encoding) {
		this.encoding = encoding;
	}

	public byte getFormat() {
		return format;
	}

	public void setFormat(byte format) {
		this.format = format;
	}

	public byte getModuleSize() {
		return moduleSize;
	}

	public void setModuleSize(byte moduleSize) {
		this.moduleSize = moduleSize;
	}

	public boolean isProcTilde() {
		return procTilde;
	}

	public void setProcTilde(boolean procTilde) {
		this.procTilde = procTilde;
	}
}

/*
 * Collects the PDF417 options a layout reader sets one at a time; each setter stores its argument
 * unchanged with no range check, and an option never set stays at zero or false.
 */
package unnamed;

/**
 * The properties of a PDF417 code (controlType 15) as a print layout gives them (ControlXmlReader).
 */
public class Pdf417Settings extends BasicControlSettings {

	/**
	 * The byte options hold the raw codes read from the layout, kept as given.
	 */
	private byte rotationAngle;
	private int backColor;
	private int barColor;
	private byte encoding;
	private byte format;
	private byte moduleSize;
	private boolean procTilde;

	public void setRotationAngle(byte rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setEncoding(byte encoding) {
		this.encoding = encoding;
	}

	public void setFormat(byte format) {
		this.format = format;
	}

	public void setModuleSize(byte moduleSize) {
		this.moduleSize = moduleSize;
	}

	public void setProcTilde(boolean procTilde) {
		this.procTilde = procTilde;
	}
}

package unnamed;

/**
 * The properties of a frame (controlType 22) as a print layout gives them (ControlXmlReader).
 */
public class FrameControlSettings extends BasicControlSettings {

	private float borderWidth;
	private byte purpose;

	public float getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public byte getPurpose() {
		return purpose;
	}

	public void setPurpose(byte purpose) {
		this.purpose = purpose;
	}
}

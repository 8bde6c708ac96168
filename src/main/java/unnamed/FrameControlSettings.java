package unnamed;

/**
 * The properties of a frame (controlType 22) as a print layout gives them (ControlXmlReader).
 */
public class FrameControlSettings extends BasicControlSettings {

	private float borderWidth;
	private byte purpose;

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setPurpose(byte purpose) {
		this.purpose = purpose;
	}
}

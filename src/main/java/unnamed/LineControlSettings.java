package unnamed;

/**
 * The properties of a line (controlType 17) as a print layout gives them (ControlXmlReader).
 */
public class LineControlSettings extends BasicControlSettings {

	private int color;
	private float lineWidth;
	private byte direction;
	private float dash;
	private byte useBorder;

	public void setColor(int color) {
		this.color = color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setDirection(byte direction) {
		this.direction = direction;
	}

	public void setDash(float dash) {
		this.dash = dash;
	}

	public void setUseBorder(byte useBorder) {
		this.useBorder = useBorder;
	}
}

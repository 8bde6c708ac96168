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

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public byte getDirection() {
		return direction;
	}

	public void setDirection(byte direction) {
		this.direction = direction;
	}

	public float getDash() {
		return dash;
	}

	public void setDash(float dash) {
		this.dash = dash;
	}

	public byte getUseBorder() {
		return useBorder;
	}

	public void setUseBorder(byte useBorder) {
		this.useBorder = useBorder;
	}
}

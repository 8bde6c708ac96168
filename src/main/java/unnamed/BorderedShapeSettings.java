package unnamed;

/**
 * The properties of a bordered shape (controlType 16) as a print layout gives them (ControlXmlReader).
 */
public class BorderedShapeSettings extends BasicControlSettings {

	private int color;
	private float borderWidth;
	private boolean oval;
	private float dash;

	public void setColor(int color) {
		this.color = color;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setOval(boolean oval) {
		this.oval = oval;
	}

	public void setDash(float dash) {
		this.dash = dash;
	}
}

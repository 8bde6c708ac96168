package unnamed;

/**
 * The properties every print control has in a print layout (CommonPropertyReader): its name (the
 * key of the value it shows), its place and size on the page in millimetres, and its font size.
 */
public class BasicControlSettings implements Cloneable {

	private String name;
	private float x;
	private float y;
	private float width;
	private float height;
	private float fontSize;
	private boolean bold;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/** A copy of these settings (of the same kind), so a control's copy can be moved alone. */
	public BasicControlSettings copy() {
		try {
			return (BasicControlSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}

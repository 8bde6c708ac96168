package unnamed;

/**
 * The properties of a picture (controlType 21) as a print layout gives them (ControlXmlReader).
 */
public class ImageControlSettings extends BasicControlSettings {

	private String imageName;
	private boolean stretchX;
	private boolean stretchY;
	private byte alignV;
	private byte alignH;

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public boolean isStretchX() {
		return stretchX;
	}

	public void setStretchX(boolean stretchX) {
		this.stretchX = stretchX;
	}

	public boolean isStretchY() {
		return stretchY;
	}

	public void setStretchY(boolean stretchY) {
		this.stretchY = stretchY;
	}

	public byte getAlignV() {
		return alignV;
	}

	public void setAlignV(byte alignV) {
		this.alignV = alignV;
	}

	public byte getAlignH() {
		return alignH;
	}

	public void setAlignH(byte alignH) {
		this.alignH = alignH;
	}
}

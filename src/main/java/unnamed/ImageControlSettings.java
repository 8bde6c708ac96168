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

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setStretchX(boolean stretchX) {
		this.stretchX = stretchX;
	}

	public void setStretchY(boolean stretchY) {
		this.stretchY = stretchY;
	}

	public void setAlignV(byte alignV) {
		this.alignV = alignV;
	}

	public void setAlignH(byte alignH) {
		this.alignH = alignH;
	}
}

package unnamed;

/**
 * An icon control of a form template (type 12): an image, or a text.
 */
public class IconControl extends PrintControl {

	public IconControl() {
		super((byte) 12);
	}

	private boolean image;

	public boolean isImage() {
		return image;
	}

	public void setImage(boolean image) {
		this.image = image;
	}
}

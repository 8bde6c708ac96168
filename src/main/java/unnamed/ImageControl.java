package unnamed;

/**
 * A list control of a form template (type 8): free text or a choice from the list.
 */
public class ImageControl extends PrintControl {

	public ImageControl() {
		super((byte) 8);
	}

	protected ImageControl(ControlContainer context) {
		super((byte) 8, context);
	}

	private boolean freeText;

	public boolean isFreeText() {
		return freeText;
	}

	public void setFreeText(boolean freeText) {
		this.freeText = freeText;
	}

	private java.awt.Image image;

	/** The picture the control prints (PrintUtils.loadImage); null: its value's text prints. */
	public java.awt.Image getImage() {
		return image;
	}

	public void setImage(java.awt.Image image) {
		this.image = image;
	}
}

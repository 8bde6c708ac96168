package unnamed;

/**
 * A marker control of a form template (type 13): mode 0 shows an image, other modes a text.
 */
public class MarkerControl extends PrintControl {

	public MarkerControl() {
		super((byte) 13);
	}

	private byte mode;

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}
}

package unnamed;

/**
 * A text field control of a form template (type 1, a text value).
 */
public class TextFieldControl extends PrintControl {

	public TextFieldControl() {
		super((byte) 1);
	}

	public TextFieldControl(ControlContainer context) {
		super((byte) 1, context);
	}

	private byte mode;

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}
}

package unnamed;

/**
 * A date field control of a form template (type 4, a date value; its mode sets the date form). First version written by part forms for ValueModule; part print fills it.
 */
public class NumberControl extends PrintControl {

	public NumberControl() {
		super((byte) 4);
	}

	public NumberControl(ControlContainer context) {
		super((byte) 4, context);
	}

	private byte mode;

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}
}

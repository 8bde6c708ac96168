package unnamed;

/**
 * A number field control of a form's layout (controlType 2 of ControlXmlReader; type 2, a number
 * value). Its date twin DateControl (type 4, a date value) keeps the mode that sets the date form.
 */
public class NumberControl extends TextControl {

	public NumberControl() {
	}

	public NumberControl(ControlContainer context) {
		super((byte) 2, context);
	}

	protected NumberControl(byte type, ControlContainer context) {
		super(type, context);
	}

	private byte mode;

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	/** Centres the control's value (else it stands at the leading edge). */
	public void setCentered(boolean centered) {
		setAlignment(centered ? javax.swing.SwingConstants.CENTER : javax.swing.SwingConstants.LEADING);
	}
}

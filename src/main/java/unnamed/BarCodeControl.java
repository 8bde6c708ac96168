package unnamed;

/**
 * A print control of a form's layout: a bar code of its value (controlType 14 of ControlXmlReader).
 */
public class BarCodeControl extends PrintControl {

	public BarCodeControl(ControlContainer context) {
		super((byte) 14, context);
	}
}

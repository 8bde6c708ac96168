package unnamed;

/**
 * A print control of a form's layout: a PDF417 code of its value (controlType 15 of ControlXmlReader).
 */
public class Pdf417Control extends PrintControl {

	public Pdf417Control(ControlContainer context) {
		super((byte) 15, context);
	}
}

package unnamed;

/**
 * A print control of a form's layout: a line (controlType 17 of ControlXmlReader).
 */
public class LineControl extends PrintControl {

	public LineControl(ControlContainer context) {
		super((byte) 17, context);
	}
}

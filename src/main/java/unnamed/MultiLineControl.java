package unnamed;

/**
 * A print control of a form's layout: a multi-line text field (controlType 5 of ControlXmlReader).
 */
public class MultiLineControl extends PrintControl {

	public MultiLineControl(ControlContainer context) {
		super((byte) 5, context);
	}
}

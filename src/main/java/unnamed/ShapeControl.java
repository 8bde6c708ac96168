package unnamed;

/**
 * A print control of a form's layout: a filled shape (controlType 11 of ControlXmlReader).
 */
public class ShapeControl extends PrintControl {

	public ShapeControl(ControlContainer context) {
		super((byte) 11, context);
	}
}

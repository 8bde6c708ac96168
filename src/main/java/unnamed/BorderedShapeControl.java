package unnamed;

/**
 * A print control of a form's layout: a bordered shape (controlType 16 of ControlXmlReader).
 */
public class BorderedShapeControl extends PrintControl {

	public BorderedShapeControl(ControlContainer context) {
		super((byte) 16, context);
	}
}

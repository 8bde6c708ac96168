package unnamed;

/**
 * A print control of a form's layout: a masked text field (controlType 3 of ControlXmlReader).
 */
public class MaskControl extends PrintControl {

	public MaskControl(ControlContainer context) {
		super((byte) 3, context);
	}
}

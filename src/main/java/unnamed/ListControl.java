package unnamed;

/**
 * A print control of a form's layout: a list field (controlType 8 of ControlXmlReader).
 */
public class ListControl extends PrintControl {

	public ListControl(ControlContainer context) {
		super((byte) 8, context);
	}
}

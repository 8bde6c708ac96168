package unnamed;

/**
 * A print control of a form's layout: a date field (controlType 4 of ControlXmlReader).
 */
public class DateControl extends PrintControl {

	public DateControl(ControlContainer context) {
		super((byte) 4, context);
	}
}

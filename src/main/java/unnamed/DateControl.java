package unnamed;

/**
 * A print control of a form's layout: a date field (controlType 4 of ControlXmlReader; type 4, a
 * date value, its mode the date form).
 */
public class DateControl extends NumberControl {

	public DateControl(ControlContainer context) {
		super((byte) 4, context);
	}
}

package unnamed;

/**
 * A print control of a form's layout: a step check box (controlType 6 of ControlXmlReader; type 6,
 * a checkbox value).
 */
public class StepControl extends BooleanControl {

	public StepControl(ControlContainer context) {
		super(context);
	}
}

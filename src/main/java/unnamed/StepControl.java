package unnamed;

/**
 * A print control of a form's layout: a step check box (controlType 6 of ControlXmlReader).
 */
public class StepControl extends PrintControl {

	public StepControl(ControlContainer context) {
		super((byte) 6, context);
	}
}

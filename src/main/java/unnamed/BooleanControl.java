package unnamed;

/**
 * A checkbox control of a form template (type 6), with the step of the page sequence it belongs to.
 */
public class BooleanControl extends PrintControl {

	public BooleanControl() {
		super((byte) 6);
	}

	public BooleanControl(ControlContainer context) {
		super((byte) 6, context);
	}

	private int stepNumber = -1;

	public int getStepNumber() {
		return stepNumber;
	}

	public void setStepNumber(int stepNumber) {
		this.stepNumber = stepNumber;
	}
}

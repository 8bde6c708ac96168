package unnamed;

/**
 * A blank area of a form template (type 11).
 */
public class BlankControl extends PrintControl {

	public BlankControl() {
		super((byte) 11);
	}

	public BlankControl(ControlContainer context) {
		super((byte) 11, context);
	}

	private boolean visible = true;
	private String condition = "";

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The condition under which the control shows although hidden (see ControlRules). */
	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}

package unnamed;

/**
 * A label control of a form template (type 10) with its text.
 */
public class LabelControl extends PrintControl {

	public LabelControl() {
		super((byte) 10);
	}

	public LabelControl(ControlContainer context) {
		super((byte) 10, context);
	}

	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

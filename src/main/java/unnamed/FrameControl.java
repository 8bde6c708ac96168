package unnamed;

/**
 * A print control of a form's layout: a frame with its inner label (controlType 22 of
 * ControlXmlReader).
 */
public class FrameControl extends PrintControl {

	private final LabelControl innerControl;

	public FrameControl(ControlContainer context) {
		super((byte) 22, context);
		innerControl = new LabelControl(context);
	}

	public LabelControl getInnerControl() {
		return innerControl;
	}
}

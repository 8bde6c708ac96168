package unnamed;

/**
 * A print control of a form's layout: a chart (controlType 9 of ControlXmlReader).
 */
public class ChartControl extends PrintControl {

	public ChartControl(ControlContainer context) {
		super((byte) 9, context);
	}
}

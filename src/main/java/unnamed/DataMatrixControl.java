package unnamed;

/**
 * A print control of a form's layout: a Data Matrix code of its value (controlType 13 of ControlXmlReader).
 */
public class DataMatrixControl extends PrintControl {

	public DataMatrixControl(ControlContainer context) {
		super((byte) 13, context);
	}
}

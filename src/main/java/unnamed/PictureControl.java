package unnamed;

/**
 * A print control of a form's layout: a picture (controlType 21 of ControlXmlReader).
 */
public class PictureControl extends PrintControl {

	public PictureControl(ControlContainer context) {
		super((byte) 21, context);
	}
}

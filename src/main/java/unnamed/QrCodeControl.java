package unnamed;

/**
 * A print control of a form's layout: a QR code of its value (controlType 12 of ControlXmlReader).
 */
public class QrCodeControl extends PrintControl {

	public QrCodeControl(ControlContainer context) {
		super((byte) 12, context);
	}
}

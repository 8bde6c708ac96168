package unnamed;

/**
 * Key of a number field (value DoubleValue, type 2).
 */
public class TextField extends FieldKey {

	public TextField(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 2);
	}
}

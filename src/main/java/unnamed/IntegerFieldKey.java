package unnamed;

/**
 * Key of an integer field such as a year, a count or a phone number (a number value, type 2).
 */
public class IntegerFieldKey extends FieldKey {

	public IntegerFieldKey(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 2);
	}
}

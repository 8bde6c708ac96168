package unnamed;

/**
 * Key of a date field (value DateCell, type 5).
 */
public class DateFieldKey extends FieldKey {

	public DateFieldKey(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 5);
	}
}

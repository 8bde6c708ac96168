package unnamed;

/**
 * Key of a date field (value DateCell, type 5).
 */
public class DateField2 extends FieldKey {

	public DateField2(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 5);
	}
}

package unnamed;

/**
 * Key of a checkbox field (value BooleanCell, type 4).
 */
public class CheckboxField extends FieldKey {

	public CheckboxField(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 4);
	}
}

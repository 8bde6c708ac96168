package unnamed;

/**
 * Key of a text field (value ComboField): type 3 for free text, type 8 for a choice from a list.
 */
public class InputField extends FieldKey {

	public InputField(FormContainer parent, String name, String refCode) {
		this(parent, name, refCode, false);
	}

	public InputField(FormContainer parent, String name, String refCode, boolean list) {
		super(parent, name, refCode, list ? (byte) 8 : (byte) 3);
	}
}

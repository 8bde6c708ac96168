package unnamed;

/**
 * Key of a label field (value ChoiceField, type 9).
 */
public class LabelField extends FieldKey {

	public LabelField(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 9);
	}
}

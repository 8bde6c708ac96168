package unnamed;

/**
 * Key of the value of a label control (value ChoiceValue, type 10).
 */
public class ChoiceValueBinder extends FieldKey {

	public ChoiceValueBinder(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 10);
	}
}

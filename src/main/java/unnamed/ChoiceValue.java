package unnamed;

/**
 * The value of a label control of a form template (type 10): a text that the template sets and
 * the page shows.
 */
public class ChoiceValue extends ChoiceField {

	public ChoiceValue(String autoId) {
		super((byte) 10, autoId);
	}

	public ChoiceValue(ChoiceValue source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new ChoiceValue(this);
	}
}

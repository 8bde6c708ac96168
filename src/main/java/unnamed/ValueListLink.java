package unnamed;

/**
 * Gives a text field of a page the entries of a value list (such as the communes of the canton)
 * as its choices.
 */
public class ValueListLink {

	private final ComboField field;

	public ValueListLink(ValueListType type, ValueModule page, InputField key) {
		field = page.bindField(key);
		field.setLists(type.getValues(), null);
	}

	public ComboField getField() {
		return field;
	}
}

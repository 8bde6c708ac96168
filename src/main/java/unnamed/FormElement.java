package unnamed;

/**
 * A group of field keys under a parent container. Its name is the namespace of the page module
 * that holds the values of its fields.
 */
public class FormElement extends FormContainer {

	private final FormContainer parent;

	public FormElement(FormContainer parent, String name) {
		super(name);
		this.parent = parent;
	}

	public FormContainer getParent() {
		return parent;
	}
}

package unnamed;

/**
 * A named node of the form field registry: a root such as "EG", or a group such as "EG_TD" that
 * holds field keys. A field's key is the name of its group, a dot and its own name.
 */
public class FormContainer {

	private final String name;

	public FormContainer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}

package unnamed;

/**
 * What the declaration tells about itself to the asset management costs: either the field that
 * holds them or, without one, the name they go by.
 */
public class DeclarationInfo {

	private final BaseField field;
	private final String name;

	public DeclarationInfo(BaseField field) {
		this.field = field;
		this.name = null;
	}

	public DeclarationInfo(String name) {
		this.field = null;
		this.name = name;
	}

	public BaseField getField() {
		return field;
	}

	public String getName() {
		return name;
	}
}

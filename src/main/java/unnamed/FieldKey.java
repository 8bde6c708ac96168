package unnamed;

/**
 * Key of one form field: its group, its name and the type of the value that holds it. The key
 * string is "GROUP.Name", the same join that ValueStore.joinKey makes.
 */
public abstract class FieldKey {

	private final FormContainer parent;
	private final String name;
	private final String refCode;
	private final byte type;

	protected FieldKey(FormContainer parent, String name, String refCode, byte type) {
		this.parent = parent;
		this.name = name;
		this.refCode = refCode;
		this.type = type;
	}

	public FormContainer getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public String getRefCode() {
		return refCode;
	}

	public String getNamespace() {
		return parent == null ? null : parent.getName();
	}

	public String getKey() {
		String namespace = getNamespace();
		return namespace == null ? name : ValueStore.joinKey(namespace, name);
	}

	public String getId() {
		return getKey();
	}

	public byte getType() {
		return type;
	}

	@Override
	public String toString() {
		return getKey();
	}
}

package unnamed;

/** What the tables of a holding's details know of the holding's security type. */
final class ModelHelper {

	private final SecurityGroup group;

	private ModelHelper(SecurityGroup group) {
		this.group = group;
	}

	static ModelHelper forModel(SecurityGroup group) {
		return new ModelHelper(group);
	}
}

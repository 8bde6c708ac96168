/*
 * Describes each named parameter that the alimony child handling reads or writes: the relation
 * data passed in, the alimony child list with its chooser and read-only identifiers, and the child
 * list with its identifiers. Each constant stores its dotted path string, a direction, an optional
 * flag and a list flag. The ParameterDescriptor methods return these attributes, and fromName maps
 * a path string back to its constant.
 */
package unnamed;

public enum AlimonyChildArgument implements ParameterDescriptor {
	// External data
	relationUuid("relationUuid", ParameterDirection.INPUT),
	relationType("relationType", ParameterDirection.INPUT),
	
	// Input values	
	alimonyChild("alimonyChild", ParameterDirection.BIDI),
	alimonyChildChooser("alimonyChild.chooser", ParameterDirection.INPUT),
	// Readonly values
	alimonyChildUuid("alimonyChild.uuid", ParameterDirection.BIDI_DIRECT),
	alimonyChildRelationId("alimonyChild.relationId", ParameterDirection.BIDI_DIRECT),
	alimonyChildRelationType("alimonyChild.relationType", ParameterDirection.BIDI_DIRECT),
	
	// Child values
	child("child", ParameterDirection.BIDI), // child[] (list)
	childUuid("child.uuid", ParameterDirection.BIDI_DIRECT),
	childRelationId("child.relationId", ParameterDirection.BIDI_DIRECT);

	// Attributes
	private final String m_value;
	private final ParameterDirection m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	private AlimonyChildArgument(String value, ParameterDirection nature, 
			boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	private AlimonyChildArgument(String value, ParameterDirection nature) {
		// Optional is true only for OUTPUT direction, and the list flag is always false. No
		// constant here uses OUTPUT, so every one reports required and none reports repeatable.
		this(value, nature, (nature == ParameterDirection.OUTPUT), false);
	}	

	// Finder method
	public static AlimonyChildArgument fromName(String name) {
		// Matches on the stored path string, not on the constant name. For example,
		// "alimonyChild.chooser" returns alimonyChildChooser, but "alimonyChildChooser" matches
		// nothing and throws.
		for (AlimonyChildArgument item : AlimonyChildArgument.values()) {
			if (item.m_value.equals(name)) {
				return item;
			}
		}
		throw new IllegalArgumentException("Unknown argument name: " + name);
	}

	// ParameterDescriptor implementation
	@Override
	public ParameterDirection getDirection() {
		return m_nature;
	}

	@Override
	public boolean isRequired() {
		// Inverts the optional flag, so this is true for every direction except OUTPUT.
		return !m_optional;
	}

	@Override
	public boolean isRepeatable() {
		return m_list;
	}
}

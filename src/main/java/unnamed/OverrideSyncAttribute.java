/*
 * Names the two parameters of the override-sync function. trigger is a single two-way parameter,
 * and target is a direct two-way parameter that may repeat. Both are required. fromValue turns a
 * name into its constant.
 */
package unnamed;

public enum OverrideSyncAttribute 
implements ParameterDescriptor {

	trigger("trigger", ParameterDirection.BIDI),
	target("target", ParameterDirection.BIDI_DIRECT, true, false)
	; 

    
    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_allowMultipleEntries;
    private final boolean m_optional;

    /**
     * Shorthand for a parameter that is neither repeatable nor optional.
     */
    OverrideSyncAttribute(String name, ParameterDirection nature)
    {
    	this(name, nature, false, false);
    }
    OverrideSyncAttribute(String name, ParameterDirection nature, boolean allowMultipleEntries, boolean optional)
    {
        m_value = name;
        m_nature = nature;
        m_allowMultipleEntries = allowMultipleEntries;
        m_optional = optional;
    }

    /**
     * Matches the exact, case-sensitive name. An unknown or null name throws
     * IllegalArgumentException.
     */
    public static OverrideSyncAttribute fromValue(String v) {
        for (OverrideSyncAttribute c: OverrideSyncAttribute.values()) {
            if (c.m_value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public ParameterDirection getDirection()
    {
        return m_nature;
    }

	@Override
	public boolean isRequired() {
		// Inverts the optional flag, so both constants here report themselves as required.
		return !m_optional;
	}

	@Override
	public boolean isRepeatable() {
		return m_allowMultipleEntries;
	}
}

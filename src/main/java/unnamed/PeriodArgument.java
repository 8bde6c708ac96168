/*
 * Describes the period parameters that the partial-period handling uses: the tax year coming in,
 * the period bounds, and the helper partial-period bounds. Each constant stores its path string, a
 * direction, an optional flag and a list flag. fromName maps a path string back to its constant.
 */
package unnamed;

public enum PeriodArgument implements ParameterDescriptor {
	// External data	
	taxYear("taxYear", ParameterDirection.INPUT),

	// Input values	
	periodStart("periodStart", ParameterDirection.BIDI_DIRECT),
	periodEnd("periodEnd", ParameterDirection.BIDI_DIRECT),

	// Helper values
	partialPeriodStart("partialPeriodStart", ParameterDirection.BIDI_DIRECT),
	partialPeriodEnd("partialPeriodEnd", ParameterDirection.BIDI_DIRECT);

	// Attributes
	private final String m_value;
	private final ParameterDirection m_nature;
	private final boolean m_optional;
	private final boolean m_list;

	private PeriodArgument(String value, ParameterDirection nature, 
			boolean optional, boolean list) {
		m_value = value;
		m_nature = nature;
		m_optional = optional;
		m_list = list;
	}

	private PeriodArgument(String value, ParameterDirection nature) {
		// Only OUTPUT direction counts as optional, and the list flag is always false. With no
		// OUTPUT constant here, every parameter reports required and none reports repeatable.
		this(value, nature, (nature == ParameterDirection.OUTPUT), false);
	}	

	// Finder method
	public static PeriodArgument fromName(String name) {
		// Compares the stored path string. An unknown name throws IllegalArgumentException instead
		// of returning null.
		for (PeriodArgument item : PeriodArgument.values()) {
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
		return !m_optional;
	}

	@Override
	public boolean isRepeatable() {
		return m_list;
	}
}

/*
 * Declares the three parameters of a copy step: an optional active flag, a required source input
 * and a required target that is written directly. None of them can repeat.
 */
package unnamed;

public enum ActiveCopyArgument implements ParameterDescriptor {
    active("active", ParameterDirection.INPUT, true),
    source("source", ParameterDirection.INPUT, false),
    target("target", ParameterDirection.OUTPUT_DIRECT, false);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;

    private ActiveCopyArgument(final String value, final ParameterDirection nature, final boolean optional) {
        m_value = value;
        m_nature = nature;
        m_optional = optional;
    }

    /**
     * Compares the stored string exactly, case included, against every constant. An unknown or
     * null name matches nothing and throws IllegalArgumentException instead of returning null.
     */
    public static ActiveCopyArgument fromName(final String name) {
        for (final ActiveCopyArgument t : values()) {
            if (t.m_value.equals(name)) return t;
        }
        throw new IllegalArgumentException("Unknown argument name: " + name);
    }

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
        return false;
    }

}

/*
 * Declares the parameters for extracting a securities number: a trigger read and written directly,
 * the hasNoSecuritiesNumberInput flag, an optional vnrPattern, the detailedDescription text and a
 * directly written securitiesNumber output.
 */
package unnamed;

public enum SecuritiesNumberArgument implements ParameterDescriptor {
    trigger("trigger", ParameterDirection.BIDI_DIRECT),
    hasNoSecuritiesNumberInput("hasNoSecuritiesNumberInput", ParameterDirection.INPUT),
    vnrPattern("vnrPattern", ParameterDirection.INPUT, true),
    detailedDescription("detailedDescription", ParameterDirection.INPUT),
    securitiesNumber("securitiesNumber", ParameterDirection.OUTPUT_DIRECT);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;

    private SecuritiesNumberArgument(final String value, final ParameterDirection nature) {
        this(value, nature, false);
    }

    /**
     * The third argument, named required, is stored in m_optional. vnrPattern passes true, so it
     * is the only constant for which isRequired returns false.
     */
    private SecuritiesNumberArgument(final String value, final ParameterDirection nature, final boolean required) {
        m_value = value;
        m_nature = nature;
        m_optional = required;
    }

    public static SecuritiesNumberArgument fromName(final String name) {
        for (final SecuritiesNumberArgument t : values()) {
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

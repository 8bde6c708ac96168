/*
 * Declares the parameters of the Kursliste lookup. The valor input, three mode flags and a
 * disabled flag are required; refresh (read and written directly) and initializeDetails (written
 * directly) are optional. None can repeat.
 */
package unnamed;

public enum KurslisteArgument implements ParameterDescriptor {
    valor("valor", ParameterDirection.INPUT),
    regularMode("regularMode", ParameterDirection.INPUT),
    da1Mode("da1Mode", ParameterDirection.INPUT),
    rusMode("rusMode", ParameterDirection.INPUT),
    disabled("disabled", ParameterDirection.INPUT),
    refresh("refresh", ParameterDirection.BIDI_DIRECT, true),
    initializeDetails("initializeDetails", ParameterDirection.OUTPUT_DIRECT, true);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;



    /**
     * Constants built with two arguments are required.
     */
    private KurslisteArgument(final String value, final ParameterDirection nature) {
        this(value, nature, false);
    }

    private KurslisteArgument(final String value, final ParameterDirection nature, final boolean optional) {
        m_value = value;
        m_nature = nature;
        m_optional = optional;
    }

    /**
     * Exact, case-sensitive match on the stored string; an unknown or null name throws
     * IllegalArgumentException naming it.
     */
    public static KurslisteArgument fromName(final String name) {
        for (final KurslisteArgument t : values()) {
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
        // Returns the negation of the third constructor argument, which is true only for refresh and
        // initializeDetails.
        return !m_optional;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

}

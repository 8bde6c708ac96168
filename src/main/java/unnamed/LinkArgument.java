/*
 * Describes the five named parameters of the secondary link handler. It maps dotted external names
 * such as secondary.chooser to constants with a direction and with required and repeatable flags.
 */
package unnamed;

public enum LinkArgument implements ParameterDescriptor {
    secondary("secondary", ParameterDirection.BIDI),
    secondaryChooser("secondary.chooser", ParameterDirection.INPUT),
    secondaryUuid("secondary.uuid", ParameterDirection.BIDI_DIRECT),
    primary("primary", ParameterDirection.BIDI),
    primaryUuid("primary.uuid", ParameterDirection.BIDI_DIRECT);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    /**
     * No constant here has direction OUTPUT, so this constructor makes every parameter required
     * and none repeatable.
     */
    private LinkArgument(String value, ParameterDirection nature) {
        this(value, nature, nature == ParameterDirection.OUTPUT, false);
    }

    private LinkArgument(String value, ParameterDirection nature, boolean optional, boolean repeatable) {
        m_value = value;
        m_nature = nature;
        m_optional = optional;
        m_list = repeatable;
    }

    /**
     * Lookup is exact and case-sensitive; the handler's findDescriptor relies on the exception for
     * unknown names.
     */
    public static LinkArgument forValue(String value) {
        for (LinkArgument arg : LinkArgument.values()) {
            if (arg.m_value.equals(value)) {
                return arg;
            }
        }
        throw new IllegalArgumentException("Unknown argument name: " + value);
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
        return m_list;
    }

}

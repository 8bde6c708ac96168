/*
 * Describes the named parameters of the address lookup: four inputs and one output. Each has a
 * direction and flags saying whether it must be bound and whether it may be bound more than once,
 * and forValue turns an external name into its constant.
 */
package unnamed;

public enum AddressArgument implements ParameterDescriptor {
    taxYear("taxYear", ParameterDirection.INPUT),
    canton("canton", ParameterDirection.INPUT),
    city("city", ParameterDirection.INPUT),
    zip("zip", ParameterDirection.INPUT),
    address("address", ParameterDirection.OUTPUT, true, true);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    /**
     * The input constants use this shorthand, so a parameter is optional only when its direction
     * is OUTPUT, and never repeatable.
     */
    private AddressArgument(String value, ParameterDirection nature) {
        this(value, nature, nature == ParameterDirection.OUTPUT, false);
    }

    private AddressArgument(String value, ParameterDirection nature, boolean optional, boolean repeatable) {
        m_value = value;
        m_nature = nature;
        m_optional = optional;
        m_list = repeatable;
    }

    /**
     * Matching is exact and case-sensitive; an unknown name throws IllegalArgumentException
     * instead of returning null.
     */
    public static AddressArgument forValue(String value) {
        for (AddressArgument arg : AddressArgument.values()) {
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

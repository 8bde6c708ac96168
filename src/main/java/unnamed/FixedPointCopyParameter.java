/*
 * Declares the arguments of the fixed-point copy builder: a pass limit, a guard flag, and
 * repeatable source and target lists paired by index.
 */
package unnamed;

public enum FixedPointCopyParameter
    implements ParameterDescriptor
{
    /**
     * The short constructor makes the argument required and single whatever its direction, so the
     * OUTPUT_DIRECT recursionActive is required as well.
     */
    MaxRecursionCount("maxRecursionCount", ParameterDirection.INPUT),
    RecursionActive("recursionActive", ParameterDirection.OUTPUT_DIRECT),
    /**
     * Source and Target repeat, and entry j of one is paired with entry j of the other.
     */
    Source("source", ParameterDirection.INPUT, false, true),
    Target("target", ParameterDirection.OUTPUT_DIRECT, false, true),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_allowMultipleEntries;

    FixedPointCopyParameter(String name, ParameterDirection nature)
    {
        this(name, nature, false, false);
    }

    FixedPointCopyParameter(String name, ParameterDirection nature, boolean optional, boolean allowMultipleEntries)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_allowMultipleEntries = allowMultipleEntries;
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static FixedPointCopyParameter fromArgumentName(String value)
    {
        for (FixedPointCopyParameter arg : values())
        {
            if (arg.m_value.equals(value))
                return arg;
        }
        throw new IllegalArgumentException("Unknown argument name: "+value);
    }

    @Override
    public ParameterDirection getDirection()
    {
        return m_nature;
    }

    @Override
    public boolean isRequired()
    {
        return !m_optional;
    }

    @Override
    public boolean isRepeatable()
    {
        return m_allowMultipleEntries;
    }
}

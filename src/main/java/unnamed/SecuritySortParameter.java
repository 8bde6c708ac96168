/*
 * Declares the arguments of the security sort builder: the array to reorder, and the source and
 * index fields read from each element.
 */
package unnamed;

public enum SecuritySortParameter
    implements ParameterDescriptor
{
    /**
     * BIDI, because the array is both read and reordered.
     */
    array("array", ParameterDirection.BIDI),
    source("array.source", ParameterDirection.INPUT),
    index("array.index", ParameterDirection.INPUT),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    SecuritySortParameter(String name, ParameterDirection nature, boolean optional, boolean list)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }

    SecuritySortParameter(String name, ParameterDirection nature)
    {
        // Required unless OUTPUT; none of these constants is OUTPUT, so all are required and
        // single.
        this(name, nature, nature == ParameterDirection.OUTPUT, false);
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static SecuritySortParameter fromArgumentName(String value)
    {
        for (SecuritySortParameter arg : values())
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
        return m_list;
    }
}

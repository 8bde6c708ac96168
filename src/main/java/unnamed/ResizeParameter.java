/*
 * Declares the two arguments of the resize builder: the source array whose size is read, and the
 * target array that is resized. Both are required and single.
 */
package unnamed;

public enum ResizeParameter
    implements ParameterDescriptor
{
    /**
     * Only the size of the source array is used.
     */
    Source("source", ParameterDirection.INPUT, false, false),
    /**
     * OUTPUT_DIRECT because elements are inserted into and removed from it.
     */
    Target("target", ParameterDirection.OUTPUT_DIRECT, false, false),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_allowMultipleEntries;

    ResizeParameter(String name, ParameterDirection nature, boolean optional, boolean allowMultipleEntries)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_allowMultipleEntries = allowMultipleEntries;
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static ResizeParameter fromArgumentName(String value)
    {
        for (ResizeParameter arg : values())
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

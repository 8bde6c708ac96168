/*
 * Declares the arguments of the triggered copy builder: a single trigger, and repeatable active,
 * source and target lists paired by index.
 */
package unnamed;

public enum TriggeredCopyParameter
    implements ParameterDescriptor
{
    /**
     * The short constructor makes the trigger required and single.
     */
    trigger("trigger", ParameterDirection.BIDI_DIRECT),
    /**
     * active, source and target are optional and repeatable, so a configuration may have none of
     * them.
     */
    active("active", ParameterDirection.INPUT, true, true),
    source("source", ParameterDirection.INPUT, true, true),
    target("target", ParameterDirection.OUTPUT_DIRECT, true, true),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_allowMultipleEntries;

    TriggeredCopyParameter(String name, ParameterDirection nature)
    {
        this(name, nature, false, false);
    }

    TriggeredCopyParameter(String name, ParameterDirection nature, boolean optional, boolean allowMultipleEntries)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_allowMultipleEntries = allowMultipleEntries;
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static TriggeredCopyParameter fromArgumentName(String value)
    {
        for (TriggeredCopyParameter arg : values())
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

/*
 * Declares the arguments of the percent distribution builder: the array, the amount read from and
 * the percent written to each element, and an optional busy flag.
 */
package unnamed;

public enum PercentDistributeParameter
    implements ParameterDescriptor
{
    array("array", ParameterDirection.INPUT),
    /**
     * Dotted names address a field inside each element of the array.
     */
    amount("array.amount", ParameterDirection.INPUT),
    percent("array.percent", ParameterDirection.OUTPUT),
    /**
     * Explicitly optional; percent is optional too, through the direction-based default.
     */
    activeState("activeState", ParameterDirection.OUTPUT, true),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    PercentDistributeParameter(String name, ParameterDirection nature, boolean optional, boolean list)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }

    PercentDistributeParameter(String name, ParameterDirection nature, boolean optional)
    {
        this(name, nature, optional, false);
    }

    /**
     * Outputs default to optional and inputs to required; no constant here repeats.
     */
    PercentDistributeParameter(String name, ParameterDirection nature)
    {
        this(name, nature, nature == ParameterDirection.OUTPUT, false);
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static PercentDistributeParameter fromArgumentName(String value)
    {
        for (PercentDistributeParameter arg : values())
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

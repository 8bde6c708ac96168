/*
 * Declares the arguments of the percent-to-amount builder: the total, the array, and the percent
 * read from and the amount written to each element.
 */
package unnamed;

public enum PercentToAmountParameter
    implements ParameterDescriptor
{
    total("total", ParameterDirection.INPUT),
    /**
     * Like total, the array is a required single input.
     */
    array("array", ParameterDirection.INPUT),
    percent("array.percent", ParameterDirection.INPUT),
    /**
     * The amount is optional because OUTPUT arguments default to optional.
     */
    amount("array.amount", ParameterDirection.OUTPUT),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    PercentToAmountParameter(String name, ParameterDirection nature, boolean optional, boolean list)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }

    /**
     * Required unless the direction is OUTPUT; no constant here repeats.
     */
    PercentToAmountParameter(String name, ParameterDirection nature)
    {
        this(name, nature, nature == ParameterDirection.OUTPUT, false);
    }

    /**
     * Exact, case-sensitive lookup; an unknown or null name ends in IllegalArgumentException.
     */
    public static PercentToAmountParameter fromArgumentName(String value)
    {
        for (PercentToAmountParameter arg : values())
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

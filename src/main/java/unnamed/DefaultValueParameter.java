/*
 * Declares the single argument of the default-value builder: a required, repeatable, BIDI_DIRECT
 * "value" whose entries are told apart by index.
 */
package unnamed;

public enum DefaultValueParameter
    implements ParameterDescriptor
{
    /**
     * Being the only constant, it receives every configured "value" entry; both isRequired and
     * isRepeatable are true.
     */
    Value("value", ParameterDirection.BIDI_DIRECT, false, true),;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    DefaultValueParameter(String name, ParameterDirection nature, boolean optional, boolean list)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }

    /**
     * Any name other than exactly "value", null included, ends in IllegalArgumentException.
     */
    public static DefaultValueParameter fromArgumentName(String value)
    {
        for (DefaultValueParameter arg : values())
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

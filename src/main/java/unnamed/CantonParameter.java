/*
 * Describes the named arguments accepted by a parameter builder, each with its argument name, data
 * direction, whether it may be left out and whether it may repeat. fromArgumentName turns a
 * configured name back into its constant.
 */
package unnamed;

public enum CantonParameter
    implements ParameterDescriptor
{
    cantonsWithRepartition("cantonsWithRepartition", ParameterDirection.INPUT),
    /**
     * This input passes true explicitly, so unlike the other inputs it may be left out.
     */
    mainDomicileOnly("mainDomicileOnly", ParameterDirection.INPUT, true),
    ownActiveState("ownActiveState", ParameterDirection.OUTPUT),
    cantonal("cantonal", ParameterDirection.OUTPUT),
    cantonalTargetCanton("cantonal.targetCanton", ParameterDirection.OUTPUT),
    modulCode("modulCode", ParameterDirection.INPUT),
    ;

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    /**
     * Full constructor; the shorter ones delegate here, and list is false for every constant.
     */
    CantonParameter(String name, ParameterDirection nature, boolean optional, boolean list)
    {
        m_value = name;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }

    CantonParameter(String name, ParameterDirection nature, boolean optional)
    {
        this(name, nature, optional, false);
    }

    CantonParameter(String name, ParameterDirection nature)
    {
        // Optionality follows direction: ownActiveState, cantonal and cantonalTargetCanton become
        // optional, while cantonsWithRepartition and modulCode stay required.
        this(name, nature, nature == ParameterDirection.OUTPUT, false);
    }

    public static CantonParameter fromArgumentName(String value)
    {
        for (CantonParameter arg : values())
        {
            // Matching is exact and case-sensitive on the whole name, so the dotted
            // 'cantonal.targetCanton' must be given as written; a null or unknown name matches
            // nothing and ends in IllegalArgumentException.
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

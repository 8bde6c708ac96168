/*
 * Lists the parameters that the address-line formatter reads and writes. There are thirteen
 * optional inputs for company, recipient, postal, contact and strategy fields, plus one required,
 * repeatable output that receives the formatted lines. Each constant carries its parameter string,
 * direction, optionality and list flag, and the ParameterDescriptor methods return these.
 */
package unnamed;

/**
 * Parameters of AddressLineProcessor. fromName returns the constant whose name matches.
 */
enum AddressLineArgument implements ParameterDescriptor {
    Company("company", ParameterDirection.INPUT, true),
    CompanyExtra("companyExtra", ParameterDirection.INPUT, true),
    MaritalState("maritalState", ParameterDirection.INPUT, true),
    Title("title", ParameterDirection.INPUT, true),
    Recipient1("recipient1", ParameterDirection.INPUT, true),
    Recipient2("recipient2", ParameterDirection.INPUT, true),
    POBox("poBox", ParameterDirection.INPUT, true),
    StreetAndNumber("streetAndNumber", ParameterDirection.INPUT, true),
    ZipAndCity("zipAndCity", ParameterDirection.INPUT, true),
    Country("country", ParameterDirection.INPUT, true),
    PhoneBusiness("phoneBusiness", ParameterDirection.INPUT, true),
    Email("email", ParameterDirection.INPUT, true),
    Strategy("strategy", ParameterDirection.INPUT, true),
    OutputLine("outputLine", ParameterDirection.OUTPUT, false, true);

    private final String m_value;
    private final ParameterDirection m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    AddressLineArgument(final String value, final ParameterDirection nature, final boolean optional, final boolean list) {
        m_value = value;
        m_nature = nature;
        m_optional = optional;
        m_list = list;
    }
    /**
     * Shorthand for non-repeatable parameters; OutputLine is the only constant that uses the
     * four-argument form.
     */
    private AddressLineArgument(final String value, final ParameterDirection nature, final boolean optional) {
        this(value, nature, optional, false);
    }

    /**
     * Matches against the stored string such as "zipAndCity", not the constant name "ZipAndCity".
     * A miss throws IllegalArgumentException whose message is just the given name.
     */
    public static AddressLineArgument fromName(final String n) {
        for (final AddressLineArgument t : values()) {
            if (t.m_value.equals(n)) return t;
        }
        throw new IllegalArgumentException(n);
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

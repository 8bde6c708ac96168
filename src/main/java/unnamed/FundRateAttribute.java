/*
 * Names the six parameters of the fund-rates function and gives each one its data direction. Three
 * are inputs that the function reads, and three are outputs that it writes. None of them is
 * required or repeatable, and fromValue turns a parameter name into its constant.
 */
package unnamed;

public enum FundRateAttribute 
implements ParameterDescriptor {

	countryCode("countryCode", ParameterDirection.INPUT),
	securityType("securityType", ParameterDirection.INPUT),
	securitySubtype("securitySubtype", ParameterDirection.INPUT),
	ratesActive("ratesActive", ParameterDirection.OUTPUT),
	ratesSelected("ratesSelected", ParameterDirection.OUTPUT_DIRECT),
	rates("rates", ParameterDirection.OUTPUT_DIRECT); 

    
    /**
     * The parameter name that fromValue matches against.
     */
    private final String m_value;
    private final ParameterDirection m_nature;
    
    FundRateAttribute(String name, ParameterDirection nature)
    {
        m_value = name;
        m_nature = nature;
    }

    /**
     * Matches the exact, case-sensitive name. An unknown or null name throws
     * IllegalArgumentException.
     */
    public static FundRateAttribute fromValue(String v) {
        for (FundRateAttribute c: FundRateAttribute.values()) {
            if (c.m_value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public ParameterDirection getDirection()
    {
        return m_nature;
    }

	@Override
	public boolean isRequired() {
		return false;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}
}

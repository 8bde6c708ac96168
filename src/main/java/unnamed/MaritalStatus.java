package unnamed;

/**
 * The marital status of a taxable person, as the declaration stores it (getValue). The order is
 * that of the list on PD, of GH's check boxes and of the import codes
 * (FormModel.toCivilStatusOrdinal).
 */
public enum MaritalStatus
{
	Single("single"),
	Married("married"),
	Divorced("divorced"),
	Separated("separated"),
	Widowed("widowed"),
	RegisteredPartnership("registeredPartnership"),
	RP_Separated("registeredPartnershipSeparated"),
	RP_Divorced("registeredPartnershipDissolved"),
	RP_Widowed("registeredPartnershipSurvivor");

	private final String value;

	MaritalStatus(String value)
	{
		this.value = value;
	}

	/**
	 * The value the declaration stores.
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * The status with the stored value, or <code>null</code>.
	 */
	public static MaritalStatus fromValue(String value)
	{
		for (MaritalStatus status : values())
		{
			if (status.value.equals(value))
			{
				return status;
			}
		}
		return null;
	}
}

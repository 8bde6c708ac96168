package com.beltavia.utc.calc.core;

/**
 * Interface for the domain object of a taxable person.
 */
public interface IUtcTaxablePerson
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum Id implements IUtcId
	{
		Age( "age" ),
		Gender( "gender" ),
		HasPaidPillar2( "hasPaidPillar2" );

		private final String m_key;

		Id( final String key )
		{
			m_key = key;
		}

		public String getKey()
		{
			return m_key;
		}
	}

	enum Gender
	{
		Male, Female
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	String DOMAIN_INTERFACE_NAME = "taxablePersonIntf";

	/**
	 * The age, or -1 if unknown.
	 */
	int getAge();

	Gender getGender();

	boolean hasPaidPillar2();
}

package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * The donations of a declaration, as the deduction services read them.
 */
public interface IUtcDonations
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum DonationsId implements IUtcId
	{
		/**
		 * Donations to charitable institutions
		 */
		CHARITY( "charityDonations" ),

		/**
		 * Donations to political parties
		 */
		POLITICAL( "politicalDonations" );

		private final String m_key;

		DonationsId( final String key )
		{
			m_key = key;
		}

		/**
		 * The IUtdDataElement key.
		 */
		public String getKey()
		{
			return m_key;
		}
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	String DomainInterfaceName = "donationsIntf";

	BigDecimal getCharityDonations();

	BigDecimal getPoliticalDonations();
}

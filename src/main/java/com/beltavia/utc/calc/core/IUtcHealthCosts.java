package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * The health costs of a declaration, as the deduction services read them.
 */
public interface IUtcHealthCosts
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum HealthCostsId implements IUtcId
	{
		/**
		 * The costs of disease and accident
		 */
		DISEASEANDACCIDENT( "diseaseAndAccidentCosts" ),

		/**
		 * The costs due to a handicap
		 */
		HANDICAP( "handicapCosts" );

		private final String m_key;

		HealthCostsId( final String key )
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
	String DomainInterfaceName = "healthCostsIntf";

	BigDecimal getDiseaseAndAccidentCosts();

	BigDecimal getHandicapCosts();
}

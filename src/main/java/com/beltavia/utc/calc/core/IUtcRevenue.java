package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * Interface for domain object revenue.
 * 
 *
 */
public interface IUtcRevenue
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum RevenueId implements IUtcId
	{
		/**
		 * The gross revenue
		 */
		Gross( "gross" ),
		/**
		 * The net revenue
		 */
		Net( "net" ),
		/**
		 * The adjusted net revenue
		 */
		AdjustedNet( "adjustedNet" ),
		/**
		 * The taxable revenue
		 */
		Taxable( "taxable" ),
		/**
		 * The revenue to calculate sickness insurance contribution
		 */
		DiseaseAndAccidentRetentionBase( "diseaseAndAccidentRetentionBase" ),
		/**
		 * The revenue to calculate the limit of donations
		 */
		DonationsLimitBase( "donationsLimitBase" ),
		/**
		 * The revenue to calculate the limit of debt interests
		 */
		DebtInterestsLimitBase( "debtInterestsLimitBase" ),
		/**
		 * The dual income dependent base for the main dependent
		 */
		DualIncomeDependentBaseP1( "dualIncomeDependentBaseP1" ),
		/**
		 * The dual income dependent base for the sub dependent
		 */
		DualIncomeDependentBaseP2( "dualIncomeDependentBaseP2" ),
		/**
		 * The dual income dependent max for the main dependent
		 */
		DualIncomeDependentMaxP1( "dualIncomeDependentMaxP1" ),
		/**
		 * The dual income dependent max for the sub dependent
		 */
		DualIncomeDependentMaxP2( "dualIncomeDependentMaxP2" ),
		/**
		 * The revenue for the weighted contribution claims for the main dependent
		 */
		PersonalContributionsP1( "personalContributionsP1" ),
		/**
		 * The revenue for the weighted contribution claims for the sub dependent
		 */
		PersonalContributionsP2( "personalContributionsP2" );

		private final String m_key;


		/**
		 * The keys "gross", "net" and "taxable" also occur in IUtcAsset.Id. Keys are unique only
		 * within one enum, so the domain interface name is needed to tell the two apart.
		 */
		RevenueId( final String key )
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


		/**
		 * Returns the Id being associated with the specified key or <code>null</code> if no such association exists.
		 */
		public static RevenueId forName( final String key )
		{
			// Case-sensitive match over all thirteen constants. An unknown key returns null, and a
			// null key throws NullPointerException.
			for ( final RevenueId id : RevenueId.values() )
			{
				if ( key.equals( id.getKey() ) )
					return id;
			}

			return null;
		}
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	String DOMAIN_INTERFACE_NAME = "revenueIntf";


	/**
	 * Getter order follows the enum order. A new constant needs a matching getter and the same key
	 * naming pattern.
	 */
	BigDecimal getGross();
	BigDecimal getNet();
	BigDecimal getAdjustedNet();
	BigDecimal getTaxable();
	BigDecimal getDiseaseAndAccidentRetentionBase();
	BigDecimal getDonationsLimitBase();
	BigDecimal getDebtInterestsLimitBase();
	BigDecimal getDualIncomeDependentBaseP1();
	BigDecimal getDualIncomeDependentBaseP2();
	BigDecimal getDualIncomeDependentMaxP1();
	BigDecimal getDualIncomeDependentMaxP2();
	BigDecimal getPersonalContributionsP1();
	BigDecimal getPersonalContributionsP2();

}

package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcPersonalRevenue
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum Id implements IUtcId
	{
		/**
		 * The dependents amount for the main activity
		 */
		DependentMain( "dependentMain" ),
		/**
		 *The dependents amount for the sideline activity 
		 */
		DependentSideline( "dependentSideline" ),
		LumpSumAllowance( "lumpSumAllowance" ),
		FireService( "fireService" ),
		Compensations( "compensations" ),
		/**
		 * Third pillar allowance base.
		 */
		Pillar3aBase( "pillar3aBase" ),
		/**
		 * The basis for flat - job expenses
		 */
		JobExpensesFlatBase( "jobExpensesFlatBase" ),
		/**
		 * The basis for flat - job expenses sideline
		 */
		JobExpensesSidelineFlatBase( "jobExpensesSidelineFlatBase" ),
		/**
		 * The basis for flat - lump sum expenses
		 */
		LumpSumExpensesFlatBase( "lumpSumExpensesFlatBase" );

		private final String m_key;


		/**
		 * Each key is the getter name without "get" and with a lowercase first letter, e.g.
		 * Pillar3aBase to "pillar3aBase" for getPillar3aBase.
		 */
		Id( final String key )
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
		public static Id forName( final String key )
		{
			// Linear, case-sensitive search. An unknown key returns null, and a null key throws
			// NullPointerException.
			for ( final Id id : Id.values() )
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
	String DOMAIN_INTERFACE_NAME = "personalRevenueIntf";


	BigDecimal getDependentMain();
	BigDecimal getDependentSideline();
	BigDecimal getLumpSumAllowance();
	BigDecimal getFireService();
	BigDecimal getCompensations();
	BigDecimal getPillar3aBase();
	BigDecimal getJobExpensesFlatBase();
	BigDecimal getJobExpensesSidelineFlatBase();
	BigDecimal getLumpSumExpensesFlatBase();

}

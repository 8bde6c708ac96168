package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * 
 * Interface for the Insurance Premium Expense domain object.
 * 
 */
public interface IUtcInsuranceExpenses
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum InsuranceExpensesId implements IUtcId
	{
		/**
		 * The provision and savings interests
		 */
		SavingsInterests( "savingsInterests" ),
		
		/**
		 * The insurance fees
		 */
		InsuranceFees( "insuranceFees" );

		private final String m_key;


		/**
		 * Unlike the sibling enums, this one has no forName lookup, so callers must compare getKey
		 * values themselves.
		 */
		InsuranceExpensesId( final String key )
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
	String DomainInterfaceName = "insuranceExpensesIntf";


	/**
	 * The provisions and savings interests
	 */
	BigDecimal getSavingsInterests();


	/**
	 * The insurance fees
	 */
	BigDecimal getInsuranceFees();
}

package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * 
 * Interface for the business domain object.
 * 
 * 
 */
public interface IUtcBusiness
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	public enum BusinessId implements IUtcId
	{
		/**
		 * The business revenue
		 */
		Revenue( "revenue" ),
		
		/**
		 * The owner classification
		 */
		Owner( "owner" ),
		
		/**
		 * The dual income base
		 */
		DualIncomeBase( "dualIncomeBase" ),
		
		/**
		 * TRUE if there was a relevant collaboration during the tax year
		 */
		RelevantCollaboration( "relevantCollaboration" );

		private final String m_key;


		/**
		 * The key is the only link between a constant and its data element name; forName compares
		 * it exactly.
		 */
		BusinessId( final String key )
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
		public static BusinessId forName( final String key )
		{
			for ( final BusinessId id : BusinessId.values() )
			{
				// A null key throws NullPointerException here. An unknown key returns null, so
				// callers must check the result.
				if ( key.equals( id.getKey() ) )
					return id;
			}
			
			return null;
		}
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	public static final String DOMAIN_INTERFACE_NAME = "businessIntf";

	/**
	 * Which of the two taxable persons a business belongs to.
	 */
	public enum Owner
	{
		P1, P2
	}


	BigDecimal getRevenue();

	Owner getOwner();

    boolean hasRelevantCollaboration();
	
    /**
	 * The amount of business revenue considered as income
	 * for dual income purposes.
	 */
	BigDecimal getDualIncomeBase();
}

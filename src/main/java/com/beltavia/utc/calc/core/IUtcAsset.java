package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * Interface of the standard exported asset domain object.
 * 
 * 
 */
public interface IUtcAsset
{
	/**
	 * An IUtdDataElement key is used for domain access.
	 */
	enum Id implements IUtcId
	{
		/**
		 * The gross value
		 */
		Gross( "gross" ),
		/**
		 * The net value
		 */
		Net( "net" ),
		/**
		 * The taxable value
		 */
		Taxable( "taxable" );

		private final String m_key;


		/**
		 * Keys must stay unique within the enum, because forName returns the first match.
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
			for ( final Id id : Id.values() )
			{
				// The match is exact and case-sensitive. A null key throws NullPointerException.
				if ( key.equals( id.getKey() ) )
					return id;
			}

			return null;
		}
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	String DOMAIN_INTERFACE_NAME = "assetIntf";


	BigDecimal getGross();
	BigDecimal getNet();
	BigDecimal getTaxable();

}

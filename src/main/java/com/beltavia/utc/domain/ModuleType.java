package com.beltavia.utc.domain;

/**
 * The module types of the deduction services: CH for the federal tax, then the cantons in the
 * order of their federal number.
 */
public enum ModuleType
{
	/** The confederation (federal tax). */
	CH,
	ZH, BE, LU, UR, SZ, OW, NW, GL, ZG, FR, SO, BS, BL, SH, AR, AI, SG, GR, AG, TG, TI, VD, VS, NE, GE, JU;

	/**
	 * The code of this module type, as the globals hold it.
	 */
	public String getKey()
	{
		return name();
	}

	/**
	 * The module type with the given code (case ignored).
	 *
	 * @throws IllegalArgumentException if no module type has this code
	 */
	public static ModuleType fromValue( final String value )
	{
		for ( final ModuleType type : values() )
		{
			if ( type.name().equalsIgnoreCase( value ) )
				return type;
		}
		throw new IllegalArgumentException( String.valueOf( value ) );
	}
}

package com.beltavia.tax.components.interfaces;

/**
 * The modules (cantons) of the tax calculation. The id is the canton's federal number (ZH = 1 to
 * JU = 26), FL follows.
 */
public enum Module
{
	ZH( 1 ),
	BE( 2 ),
	LU( 3 ),
	UR( 4 ),
	SZ( 5 ),
	OW( 6 ),
	NW( 7 ),
	GL( 8 ),
	ZG( 9 ),
	FR( 10 ),
	SO( 11 ),
	BS( 12 ),
	BL( 13 ),
	SH( 14 ),
	AR( 15 ),
	AI( 16 ),
	SG( 17 ),
	GR( 18 ),
	AG( 19 ),
	TG( 20 ),
	TI( 21 ),
	VD( 22 ),
	VS( 23 ),
	NE( 24 ),
	GE( 25 ),
	JU( 26 ),
	/** Liechtenstein */
	FL( 27 );

	private final int id;

	private Module( final int id )
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * The module with the given id, or <code>null</code>.
	 */
	public static Module get( final int id )
	{
		for ( final Module module : values() )
		{
			if ( module.id == id )
				return module;
		}
		return null;
	}

	/**
	 * The module with the given code (case ignored), or <code>null</code>.
	 */
	public static Module fromString( final String code )
	{
		for ( final Module module : values() )
		{
			if ( module.name().equalsIgnoreCase( code ) )
				return module;
		}
		return null;
	}
}

package com.beltavia.tax.components.interfaces;

/**
 * Denomination of a taxpayer, as the church tax needs it.
 */
public enum Konfession
{
	Reformiert( 1 ),
	RoemKatholisch( 2 ),
	ChristKatholisch( 3 ),
	Israelitisch( 4 ),
	AndereOderKeine( 5 );

	private final int id;

	private Konfession( final int id )
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}

/*
 * Gives each sex a fixed id (masculin 1, feminine 2) that differs from ordinal(), which starts at
 * 0.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Sex of a person.
 */
public enum Geschlecht
{
	masculin( 1 ),
	feminine( 2 );

	private final int id;

	private Geschlecht( final int id )
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}

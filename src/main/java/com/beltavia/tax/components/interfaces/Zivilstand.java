/*
 * Gives each civil status a fixed id from 1 to 9 in declaration order. Unlike Module and Tarif, it
 * has no lookup from an id back to a constant.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Civil status of the taxpayer.
 */
public enum Zivilstand
{
	ledig( 1 ),
	verheiratet( 2 ),
	geschieden( 3 ),
	getrennt( 4 ),
	verwitwet( 5 ),
	eingetragene_Partnerschaft( 6 ),
	getrennt_Partnerschaft( 7 ),
	aufgeloeste_Partnerschaft( 8 ),
	ueberlebende_Partner( 9 );

	private final int id;

	private Zivilstand( final int id )
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}

package com.beltavia.tax.components.interfaces;

/**
 * The tariffs of a module: income and wealth, base and family tariff, and the special tariffs.
 */
public enum Tarif
{
	EinkommenGrundtarif( 1 ),
	EinkommenFamilientarif( 2 ),
	VermoegenGrundtarif( 3 ),
	VermoegenFamilientarif( 4 ),
	KapitalauszahlungGrundtarif( 7 ),
	KapitalauszahlungFamilientarif( 8 ),
	Feuerwehr_GL( 5 ),
	Gemeinde_VS( 6 );

	private final int id;

	private Tarif( final int id )
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * The tariff with the given id, or <code>null</code>.
	 */
	public static Tarif fromId( final int id )
	{
		for ( final Tarif tarif : values() )
		{
			if ( tarif.id == id )
				return tarif;
		}
		return null;
	}
}

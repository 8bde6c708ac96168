package com.beltavia.tm.model.CH;

/**
 * A tax domicile of the taxable person: a canton and, where known, a municipality in it.
 */
public class Steuerdomizil
{
	private final String canton;

	private final String municipality;

	public Steuerdomizil( final String canton, final String municipality )
	{
		this.canton = canton;
		this.municipality = municipality;
	}

	/**
	 * The canton's two-letter code.
	 */
	public String getCanton()
	{
		return canton;
	}

	/**
	 * The municipality's name, or <code>null</code>.
	 */
	public String getMunicipality()
	{
		return municipality;
	}
}

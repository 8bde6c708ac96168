package com.beltavia.tax.components.interfaces;

/**
 * A taxpayer.
 */
public interface ISteuerpflichtige extends IPerson
{
	Geschlecht getGeschlecht();

	/**
	 * <code>true</code> if the taxpayer does not owe the fire-service tax.
	 */
	boolean isFeuerwehrPflichtBefreit();

	/**
	 * <code>true</code> if the taxpayer serves in the fire service.
	 */
	boolean isInFeuerwehrDienst();

	int getFeuerwehrDienstJahrenAnzahl();
}

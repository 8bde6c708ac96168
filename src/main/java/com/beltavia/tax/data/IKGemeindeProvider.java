package com.beltavia.tax.data;

/**
 * The church communes of a module.
 */
public interface IKGemeindeProvider
{
	/**
	 * The church commune with the id, or <code>null</code>.
	 */
	IKGemeinde getKGemeinde( int id );
}

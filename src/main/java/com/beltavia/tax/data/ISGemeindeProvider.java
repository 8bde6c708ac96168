package com.beltavia.tax.data;

/**
 * The school communes of a module.
 */
public interface ISGemeindeProvider
{
	/**
	 * The school commune with the id, or <code>null</code>.
	 */
	ISGemeinde getSGemeinde( int id );
}

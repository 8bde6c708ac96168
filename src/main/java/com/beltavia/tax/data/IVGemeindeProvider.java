package com.beltavia.tax.data;

import java.util.List;

/**
 * The political communes of a module.
 */
public interface IVGemeindeProvider
{
	List<IVGemeinde> getVGemeinden();

	/**
	 * The commune with the id, or <code>null</code>.
	 */
	IVGemeinde getVGemeinde( int id );
}

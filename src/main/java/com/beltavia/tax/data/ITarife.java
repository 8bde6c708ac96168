package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Tarif;

/**
 * The tariffs of a module or of the federal tax.
 */
public interface ITarife
{
	/**
	 * The tariff, or <code>null</code> if the module has none of this kind.
	 */
	ITarif getTarif( Tarif tarif );
}

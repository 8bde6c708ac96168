package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.data.ITaxRates;

/**
 * Gives the tax data (tariffs, multipliers, communes, constants) of a tax year.
 */
public interface ITaxDataProvider
{
	/**
	 * The tax data of the year, or <code>null</code> if there are none.
	 */
	ITaxRates getTaxData( int steuerjahr );
}

package com.beltavia.tax.components.interfaces.const_np;

/**
 * The allowance per kilometre for a car, by steps of the distance.
 */
public interface IBaPriceKM
{
	/**
	 * The prices of the steps.
	 */
	double[] getAutoPrices();

	/**
	 * The distance up to which step i applies.
	 */
	double getDistance( int i );

	double getPriceAuto( int i );

	/**
	 * The price per kilometre for a motorbike.
	 */
	double getPriceMoto();
}

package com.beltavia.tax.data;

import java.util.List;

/**
 * A tariff: the tax of an amount, by steps.
 */
public interface ITarif
{
	/**
	 * <code>true</code> if the tariff gives a rate for the whole amount ({@link #getSatz(double)})
	 * rather than a tax amount.
	 */
	boolean isSpecial();

	/**
	 * The tax of the amount.
	 */
	double getSteuerbetrag( double betrag );

	/**
	 * The rate in percent: of a special tariff the step's rate, else the average rate.
	 */
	double getSatz( double betrag );

	List<TarifItem> getTarifTabelle();
}

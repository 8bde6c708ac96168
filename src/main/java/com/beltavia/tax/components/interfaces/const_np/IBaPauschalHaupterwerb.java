package com.beltavia.tax.components.interfaces.const_np;

/**
 * The flat-rate deduction for the expenses of the main occupation.
 */
public interface IBaPauschalHaupterwerb
{
	double getMinThreshold();

	double getMaxValue();

	/**
	 * The share of the income, in percent.
	 */
	double getPercent();

	/**
	 * The share of the income, in percent, below the income limit.
	 */
	double getAltPercent();

	double getIncomeLimit();
}

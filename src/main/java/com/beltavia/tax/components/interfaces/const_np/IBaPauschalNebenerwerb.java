package com.beltavia.tax.components.interfaces.const_np;

/**
 * The flat-rate deduction for the expenses of a side occupation.
 */
public interface IBaPauschalNebenerwerb
{
	double getMinThreshold();

	double getMaxValue();

	/**
	 * The share of the income, in percent.
	 */
	double getPercent();
}

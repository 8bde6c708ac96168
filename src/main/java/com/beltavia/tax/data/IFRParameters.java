package com.beltavia.tax.data;

/**
 * The special parameters of Fribourg (minimal tax).
 */
public interface IFRParameters
{
	/**
	 * The taxable income below which the minimal tax applies.
	 */
	double geIncomeThresholdForMinimalTax();

	double getMinimalTaxAmount();
}

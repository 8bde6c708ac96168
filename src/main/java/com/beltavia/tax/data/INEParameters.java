package com.beltavia.tax.data;

/**
 * The special parameters of Neuchatel.
 */
public interface INEParameters
{
	/**
	 * The rebate on the cantonal tax per child.
	 */
	double getKinderAbzugStaatsteuer();
}

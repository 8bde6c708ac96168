package com.beltavia.tax.components.interfaces;

/**
 * One part of a tax calculation: the base, the rate and the tax of one {@link Cpid}.
 */
public interface ISteuerKalkulationTeil
{
	Cpid getId();

	double getBasisBetrag();

	double getSatz();

	double getSteuerBetrag();
}

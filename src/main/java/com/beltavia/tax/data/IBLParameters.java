package com.beltavia.tax.data;

/**
 * The special parameters of Basel-Landschaft.
 */
public interface IBLParameters
{
	/**
	 * The rate-determining income after the family splitting of Basel-Landschaft.
	 */
	double getEffectiveSatzbestimmendesEinkommen( double satzbestimmendesEinkommen, boolean verheiratet, int kinder );

	double getKinderAbzug();

	/**
	 * The rate in percent for the rate-determining income, applied to the taxable income.
	 */
	double getSteuersatz( double satzbestimmendesEinkommen, double steuerbaresEinkommen );
}

package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;

/**
 * The rules for qualified participations (the partial taxation of dividends).
 */
public interface IDividendenprivileg
{
	/**
	 * <code>true</code> if income from qualified participations is taxed in part.
	 */
	boolean isUnterstuetztEinkommen();

	/**
	 * <code>true</code> if qualified participations are taxed in part as wealth.
	 */
	boolean isUnterstuetztVermoegen();

	/**
	 * <code>true</code> if the participations are taxed at a reduced rate (partial-rate method)
	 * rather than with a reduced base.
	 */
	boolean isTeilSatzVerfahren();

	boolean isTeilSatzVerfahrenVermoegen();

	/**
	 * The taxed share of the income of a participation of the given type, at index 0.
	 */
	double[] reduzierteSatzEinkommen( BeteiligungsTyp typ );

	/**
	 * The taxed share of the wealth of a participation.
	 */
	double reduzierteSatzVermoegen();

}

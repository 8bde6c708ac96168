package com.beltavia.tax.data;

/**
 * The constants of the federal tax.
 */
public interface IFederalConstants
{
	IDividendenprivileg getBeteiligungsRegeln();

	/**
	 * The reduction of the tax per child (parents' tariff).
	 */
	double getBundessteuerAbzugProKind();
}

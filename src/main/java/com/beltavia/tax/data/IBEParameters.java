package com.beltavia.tax.data;

/**
 * The special parameters of Bern (gambling winnings).
 */
public interface IBEParameters
{
	/**
	 * The deducted share of a winning, in percent.
	 */
	double getSpielGewinnSteuerfreieAbzugSatz();

	double getSpielGewinnMinimalSteuerbarerBetrag();

	double getSpielgewinnKantonalSatz();

	double getSpielgewinnGemeindeSatz();

	double getSpielgewinnKirchenSatz();
}

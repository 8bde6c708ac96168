package com.beltavia.tax.components.interfaces;

/**
 * A qualified participation: its income and wealth, and where it is held.
 */
public interface IQualBeteiligung
{
	double getEinkommenBetrag();

	double getVermoegenBetrag();

	BeteiligungsTyp getBeteiligungsTyp();
}

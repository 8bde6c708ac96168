/*
 * Holds one qualified participation: its income and wealth amounts are fixed by the constructor,
 * while where it is held is set later.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;

/**
 * A qualified participation.
 */
public class QualBeteiligung implements IQualBeteiligung
{
	private final double einkommenBetrag;
	private final double vermoegenBetrag;
	/**
	 * Not final, and null until setBeteiligungsTyp is called, so getBeteiligungsTyp returns null
	 * before then.
	 */
	private BeteiligungsTyp beteiligungsTyp;

	public QualBeteiligung( final double einkommenBetrag, final double vermoegenBetrag )
	{
		this.einkommenBetrag = einkommenBetrag;
		this.vermoegenBetrag = vermoegenBetrag;
	}

	@Override
	public double getEinkommenBetrag()
	{
		return einkommenBetrag;
	}

	@Override
	public double getVermoegenBetrag()
	{
		return vermoegenBetrag;
	}

	@Override
	public BeteiligungsTyp getBeteiligungsTyp()
	{
		return beteiligungsTyp;
	}

	public void setBeteiligungsTyp( final BeteiligungsTyp beteiligungsTyp )
	{
		this.beteiligungsTyp = beteiligungsTyp;
	}
}

package com.beltavia.tax.data;

/**
 * A step of a tariff: from the base amount on, the tax is the step's tax plus the rate (in percent)
 * of what exceeds the base amount.
 */
public class TarifItem
{
	private final double basisBetrag;
	private final double steuerBetrag;
	private final double prozent;

	public TarifItem( final double basisBetrag, final double steuerBetrag, final double prozent )
	{
		this.basisBetrag = basisBetrag;
		this.steuerBetrag = steuerBetrag;
		this.prozent = prozent;
	}

	public double getBasisBetrag()
	{
		return basisBetrag;
	}

	public double getSteuerBetrag()
	{
		return steuerBetrag;
	}

	public double getProzent()
	{
		return prozent;
	}
}

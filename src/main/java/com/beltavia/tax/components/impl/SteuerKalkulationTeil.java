/*
 * Holds one calculation part as an unchangeable record of its id, base, rate and tax, all set in
 * the constructor.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

/**
 * One part of a tax calculation.
 */
public class SteuerKalkulationTeil implements ISteuerKalkulationTeil
{
	private final Cpid id;
	private final double basisBetrag;
	private final double satz;
	private final double steuerBetrag;

	public SteuerKalkulationTeil( final Cpid id, final double basisBetrag, final double satz, final double steuerBetrag )
	{
		this.id = id;
		this.basisBetrag = basisBetrag;
		this.satz = satz;
		this.steuerBetrag = steuerBetrag;
	}

	@Override
	public Cpid getId()
	{
		return id;
	}

	@Override
	public double getBasisBetrag()
	{
		return basisBetrag;
	}

	@Override
	public double getSatz()
	{
		return satz;
	}

	@Override
	public double getSteuerBetrag()
	{
		return steuerBetrag;
	}

	@Override
	public String toString()
	{
		// For example, id Feuerwehr, base 1000.0, rate 0.5 and tax 5.0 give "Feuerwehr: 1000.0 x
		// 0.5 = 5.0". The tax is printed as stored and is not recomputed from the base and the
		// rate.
		return id + ": " + basisBetrag + " x " + satz + " = " + steuerBetrag;
	}
}

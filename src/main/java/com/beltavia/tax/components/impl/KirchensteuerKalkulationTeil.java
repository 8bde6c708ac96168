/*
 * A communal tax part that adds a denomination and the nature of its base. It goes through the
 * five-argument parent constructor, so its split quota is always 1.0.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;

/**
 * One part of a church tax: the tax of one denomination in one commune, on income or on wealth.
 */
public class KirchensteuerKalkulationTeil extends GemeindesteuerKalkulationTeil implements IKirchensteuerKalkulationTeil
{
	private final Konfession konfession;
	private final SteuerbasisNatur basisNatur;

	public KirchensteuerKalkulationTeil( final Cpid id, final int gemeindeId, final Konfession konfession,
			final SteuerbasisNatur basisNatur, final double basisBetrag, final double satz, final double steuerBetrag )
	{
		super( id, gemeindeId, basisBetrag, satz, steuerBetrag );
		this.konfession = konfession;
		this.basisNatur = basisNatur;
	}

	@Override
	public int getKonfessionId()
	{
		// Reads the id from the stored denomination on each call, so a part built with a null
		// denomination throws a NullPointerException here.
		return konfession.getId();
	}

	@Override
	public SteuerbasisNatur getBasisNatur()
	{
		return basisNatur;
	}
}

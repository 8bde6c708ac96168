/*
 * A calculation part that also carries its commune id and the share of the base it stands for. The
 * five-argument constructor delegates with a split quota of 1.0, so a part built that way counts
 * the whole base.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;

/**
 * One part of a communal tax.
 */
public class GemeindesteuerKalkulationTeil extends SteuerKalkulationTeil implements IGemeindesteuerKalkulationTeil
{
	private final int gemeindeId;
	private final double splitQuota;

	/**
	 * A part of the whole tax base (split quota 1).
	 */
	public GemeindesteuerKalkulationTeil( final Cpid id, final int gemeindeId, final double basisBetrag, final double satz,
			final double steuerBetrag )
	{
		this( id, gemeindeId, basisBetrag, satz, steuerBetrag, 1.0 );
	}

	public GemeindesteuerKalkulationTeil( final Cpid id, final int gemeindeId, final double basisBetrag, final double satz,
			final double steuerBetrag, final double splitQuota )
	{
		// Id, base, rate and amount are kept by the parent; only the commune and the quota are
		// stored here.
		super( id, basisBetrag, satz, steuerBetrag );
		this.gemeindeId = gemeindeId;
		this.splitQuota = splitQuota;
	}

	@Override
	public int getGemeindeId()
	{
		return gemeindeId;
	}

	@Override
	public double getSplitQuota()
	{
		return splitQuota;
	}
}

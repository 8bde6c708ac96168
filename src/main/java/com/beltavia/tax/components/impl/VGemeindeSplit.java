package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindeSplit;

import java.util.ArrayList;
import java.util.List;

/**
 * The split of a tax base between political communes. The main commune is the first part; its
 * share is what the other parts leave.
 */
public class VGemeindeSplit implements IGemeindeSplit
{
	private final List<ITeil> teilen = new ArrayList<>();

	/**
	 * A split that gives everything to the main commune.
	 */
	public VGemeindeSplit( final int hauptGemeindeId )
	{
		teilen.add( new Teil( hauptGemeindeId, 1.0 ) );
	}

	/**
	 * Adds a commune's share, taken from the main commune.
	 */
	public void addTeil( final int gemeindeId, final double teil )
	{
		final Teil haupt = (Teil) teilen.get( 0 );
		haupt.teil -= teil;
		teilen.add( new Teil( gemeindeId, teil ) );
	}

	@Override
	public List<ITeil> getTeilen()
	{
		return teilen;
	}

	@Override
	public ITeil getTeil( final int index )
	{
		return teilen.get( index );
	}

	@Override
	public int size()
	{
		return teilen.size();
	}

	private static final class Teil implements ITeil
	{
		private final int gemeindeId;
		private double teil;

		Teil( final int gemeindeId, final double teil )
		{
			this.gemeindeId = gemeindeId;
			this.teil = teil;
		}

		@Override
		public int getGemeindeId()
		{
			return gemeindeId;
		}

		@Override
		public double getTeil()
		{
			return teil;
		}
	}
}

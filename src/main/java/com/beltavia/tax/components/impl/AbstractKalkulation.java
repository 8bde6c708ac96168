/*
 * Collects calculation parts in insertion order and sums their tax amounts for the total, which is
 * 0.0 when no part was added; getKalkulationDetails returns a new list of the parts whose id
 * matches.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a tax calculation; the total is the sum of their taxes.
 */
abstract class AbstractKalkulation<T extends ISteuerKalkulationTeil>
{
	private final List<T> teile = new ArrayList<>();

	public void addTeil( final T teil )
	{
		teile.add( teil );
	}

	public void addAll( final List<? extends T> teile )
	{
		this.teile.addAll( teile );
	}

	public double getTotalSteuerBetrag()
	{
		double total = 0.0;
		for ( final T teil : teile )
			total += teil.getSteuerBetrag();
		return total;
	}

	public List<T> getKalkulationsDetails()
	{
		// Returns the live list, so a caller's changes alter the parts and the total.
		return teile;
	}

	public List<T> getKalkulationDetails( final Cpid id )
	{
		final List<T> details = new ArrayList<>();
		for ( final T teil : teile )
		{
			if ( teil.getId() == id )
				details.add( teil );
		}
		return details;
	}
}

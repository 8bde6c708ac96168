/*
 * Keeps communal tax parts in its base class's list and, for one commune id, returns a new list of
 * the matching parts in the order they were added; an id with no parts yields an empty list.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

/**
 * A communal tax calculation, built part by part.
 */
public class GemeindeSteuerKalkulation extends AbstractKalkulation<IGemeindesteuerKalkulationTeil> implements IGemeindesteuerKalkulation
{
	@Override
	public List<IGemeindesteuerKalkulationTeil> getGemeindeDetails( final int gemeindeId )
	{
		final List<IGemeindesteuerKalkulationTeil> details = new ArrayList<>();
		for ( final IGemeindesteuerKalkulationTeil teil : getKalkulationsDetails() )
		{
			if ( teil.getGemeindeId() == gemeindeId )
				details.add( teil );
		}
		return details;
	}
}

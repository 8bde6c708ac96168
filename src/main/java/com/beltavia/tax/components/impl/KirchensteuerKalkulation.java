/*
 * Keeps church tax parts in its base class's list and, for one commune id, returns a new list of
 * the matching parts in the order they were added; an id with no parts yields an empty list.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;

import java.util.ArrayList;
import java.util.List;

/**
 * A church tax calculation, built part by part.
 */
public class KirchensteuerKalkulation extends AbstractKalkulation<IKirchensteuerKalkulationTeil> implements IKirchensteuerKalkulation
{
	@Override
	public List<IKirchensteuerKalkulationTeil> getGemeindeDetails( final int gemeindeId )
	{
		final List<IKirchensteuerKalkulationTeil> details = new ArrayList<>();
		for ( final IKirchensteuerKalkulationTeil teil : getKalkulationsDetails() )
		{
			if ( teil.getGemeindeId() == gemeindeId )
				details.add( teil );
		}
		return details;
	}
}

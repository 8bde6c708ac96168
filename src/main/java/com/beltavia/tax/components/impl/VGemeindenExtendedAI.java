package com.beltavia.tax.components.impl;

import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The communes of Appenzell Innerrhoden: the districts are the political communes, and their names
 * carry the district in parentheses. The raw lookups give the communes as they are.
 */
public class VGemeindenExtendedAI implements IVGemeindeProvider
{
	private final List<IVGemeinde> gemeinden;

	public VGemeindenExtendedAI( final List<IVGemeinde> gemeinden )
	{
		this.gemeinden = gemeinden;
	}

	@Override
	public List<IVGemeinde> getVGemeinden()
	{
		return new ArrayList<>( gemeinden );
	}

	@Override
	public IVGemeinde getVGemeinde( final int id )
	{
		return getRawVGemeinde( id );
	}

	public List<IVGemeinde> getRawVGemeinden()
	{
		return gemeinden;
	}

	public IVGemeinde getRawVGemeinde( final int id )
	{
		for ( final IVGemeinde gemeinde : gemeinden )
		{
			if ( gemeinde.getId() == id )
				return gemeinde;
		}
		return null;
	}
}

package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.impl.VGemeindeSplit;

/**
 * The split of a tax base between communes.
 */
public class GemeindeSplitParameter extends GenericParameter<VGemeindeSplit>
{
	public GemeindeSplitParameter( final Gp id, final VGemeindeSplit value )
	{
		super( id, value );
	}
}

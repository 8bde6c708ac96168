package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A whole number (ids, years, days).
 */
public class IntegerParameter extends GenericParameter<Integer>
{
	public IntegerParameter( final Gp id, final Integer value )
	{
		super( id, value );
	}
}

package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A number that is not an amount (a factor, a count).
 */
public class NumberParameter extends GenericParameter<Double>
{
	public NumberParameter( final Gp id, final Number value )
	{
		super( id, value == null ? null : Double.valueOf( value.doubleValue() ) );
	}
}

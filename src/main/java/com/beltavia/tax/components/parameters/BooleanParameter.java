/*
 * Stores a Boolean under a Gp id as given, so the value may be null as well as true or false.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A yes/no parameter.
 */
public class BooleanParameter extends GenericParameter<Boolean>
{
	public BooleanParameter( final Gp id, final Boolean value )
	{
		super( id, value );
	}
}

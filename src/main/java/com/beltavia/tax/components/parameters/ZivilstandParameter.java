/*
 * Wraps a civil status as a parameter under the fixed id Gp.Zivilstand. Because IParameters keeps
 * one parameter per id, adding a second one replaces the first.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.Zivilstand;

/**
 * The civil status, always under {@link Gp#Zivilstand}.
 */
public class ZivilstandParameter extends GenericParameter<Zivilstand>
{
	public ZivilstandParameter( final Zivilstand value )
	{
		super( Gp.Zivilstand, value );
	}
}

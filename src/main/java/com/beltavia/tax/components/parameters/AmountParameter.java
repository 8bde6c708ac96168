/*
 * Stores an amount under a Gp id and turns any Number into a Double, so an Integer 1000 becomes
 * 1000.0 while null stays null.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * An amount (income, wealth, tax).
 */
public class AmountParameter extends GenericParameter<Double>
{
	public AmountParameter( final Gp id, final Number value )
	{
		super( id, value == null ? null : Double.valueOf( value.doubleValue() ) );
	}
}

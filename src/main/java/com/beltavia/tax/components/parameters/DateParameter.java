/*
 * Stores a Date under a Gp id, keeping the Date object itself, so later changes to that object
 * show through getValue.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import java.util.Date;

/**
 * A date.
 */
public class DateParameter extends GenericParameter<Date>
{
	public DateParameter( final Gp id, final Date value )
	{
		super( id, value );
	}
}

package com.beltavia.tax.components.interfaces;

import java.util.ArrayList;

/**
 * The warnings of a calculation, in the order they were found.
 */
public class WarningsCollection extends ArrayList<Warning>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Adds all warnings of the other collection; <code>null</code> is ignored.
	 */
	public boolean add( final WarningsCollection other )
	{
		return other != null && addAll( other );
	}
}

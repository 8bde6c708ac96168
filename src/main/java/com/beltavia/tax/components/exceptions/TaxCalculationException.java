package com.beltavia.tax.components.exceptions;

/**
 * The tax data do not allow the calculation (for example no tariff step for an amount).
 */
public class TaxCalculationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TaxCalculationException( final String message )
	{
		super( message );
	}
}

package com.beltavia.tax.components.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The rounding rules of the tax calculation. Rounding goes through the decimal value of the double,
 * so that 0.125 rounds to 0.13.
 */
public final class Round
{
	private Round()
	{
	}

	/**
	 * Rounds to the given scale, half up; a negative scale rounds to tens, hundreds, ...
	 */
	public static double roundToScale( final double value, final int scale )
	{
		return BigDecimal.valueOf( value ).setScale( scale, RoundingMode.HALF_UP ).doubleValue();
	}

	/**
	 * Cuts to the given scale, towards zero.
	 */
	public static double trimToScale( final double value, final int scale )
	{
		return BigDecimal.valueOf( value ).setScale( scale, RoundingMode.DOWN ).doubleValue();
	}

	/**
	 * Rounds to 5 centimes.
	 */
	public static double round05( final double value )
	{
		return roundToScale( value * 20.0, 0 ) / 20.0;
	}

	/**
	 * Rounds to centimes.
	 */
	public static double roundDecimals( final double value )
	{
		return roundToScale( value, 2 );
	}

	/**
	 * Cuts to centimes.
	 */
	public static double trimDecimals( final double value )
	{
		return trimToScale( value, 2 );
	}

	/**
	 * Cuts an amount to centimes.
	 */
	public static double trimAmount( final double value )
	{
		return trimToScale( value, 2 );
	}

	/**
	 * Cuts a rate in percent to three decimals.
	 */
	public static double trimPercent( final double value )
	{
		return trimToScale( value, 3 );
	}

	/**
	 * Cuts an amount to whole thousands (downwards).
	 */
	public static double trim1000( final double value )
	{
		return Math.floor( value / 1000.0 ) * 1000.0;
	}

	/**
	 * Cuts an amount to whole francs (downwards).
	 */
	public static double floorAmount( final double value )
	{
		return Math.floor( value );
	}
}

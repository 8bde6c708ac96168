package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Konfession;

/**
 * A church commune (parish).
 */
public interface IKGemeinde
{
	int getId();

	String getName();

	/**
	 * The church tax of the denomination in percent of the base tax, 0 if it levies none.
	 */
	double getSteuerfuss( Konfession konfession );
}

package com.beltavia.tax.data;

/**
 * A school commune.
 */
public interface ISGemeinde
{
	int getId();

	String getName();
}

package com.beltavia.utc.calc.core;

/**
 * The id of a data element of a domain interface; the key is the element's name in its domain
 * interface.
 */
public interface IUtcId
{
	/**
	 * The IUtdDataElement key.
	 */
	String getKey();
}

package com.beltavia.tax.components.interfaces;

/**
 * The result of a calculation method, with its warnings.
 */
public interface IMethodResult<T>
{
	T getResult();

	WarningsCollection getWarnings();

	/**
	 * <code>false</code> once an error was recorded; warnings alone leave it <code>true</code>.
	 */
	boolean isSucceeded();
}

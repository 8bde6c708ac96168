package com.beltavia.utc.calc.core;

/**
 * A tax calculation service that tells which data elements its results depend on. It is the
 * service's key interfaces that make it a {@link TaxCalcService}.
 *
 * @param <T> the {@link TaxCalcConfig} of the service
 */
public interface IUtcService<T extends TaxCalcConfig>
{
	/**
	 * <code>true</code> if a change of the data element with the given id changes this service's
	 * results.
	 */
	boolean requires( IUtcId id );
}

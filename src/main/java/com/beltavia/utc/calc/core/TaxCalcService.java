package com.beltavia.utc.calc.core;

/**
 * A tax calculation service, registered in a {@link TaxCalcServiceRegistry} under its service
 * interface.
 *
 * @param <T> the {@link TaxCalcConfig} of the service
 */
public interface TaxCalcService<T extends TaxCalcConfig>
{
	/**
	 * Called once before the service is registered.
	 */
	void initService();

	/**
	 * Called when the registry is dropped.
	 */
	void destroyService();

	T getServiceConfig();
}

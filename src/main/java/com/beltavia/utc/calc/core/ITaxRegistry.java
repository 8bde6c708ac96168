package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.domain.ModuleType;

/**
 * The registry of all tax calculation services, one {@link TaxCalcServiceRegistry} per tax year and
 * module type.
 */
public interface ITaxRegistry
{
	/**
	 * The services of the given tax year and module type; created on first use.
	 */
	TaxCalcServiceRegistry get( int taxYear, ModuleType moduleType );

	TaxCalcServiceRegistry get( TaxRegistryId id );

	/**
	 * The provider of the tax data (tariffs, constants) the services read.
	 */
	ITaxDataProvider getTaxDataProvider();
}

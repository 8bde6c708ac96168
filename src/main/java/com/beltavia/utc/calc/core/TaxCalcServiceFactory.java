package com.beltavia.utc.calc.core;

/**
 * Registers the services of one module and tax year; the registry calls each factory once when it
 * creates a {@link TaxCalcServiceRegistry}.
 */
public interface TaxCalcServiceFactory
{
	void registerTaxCalcServices( ITaxRegistry taxRegistry, TaxCalcServiceRegistry serviceRegistry );
}

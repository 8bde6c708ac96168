package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.domain.ModuleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's {@link ITaxRegistry}: a service registry is created on the first request for its
 * tax year and module type, and every factory registers its services into it.
 */
public class TaxRegistry implements ITaxRegistry
{
	private final ITaxDataProvider taxDataProvider;
	private final List<TaxCalcServiceFactory> factories;
	private final Map<TaxRegistryId, TaxCalcServiceRegistry> registries = new HashMap<>();

	public TaxRegistry( final ITaxDataProvider taxDataProvider, final List<TaxCalcServiceFactory> factories )
	{
		this.taxDataProvider = taxDataProvider;
		this.factories = factories;
	}

	@Override
	public TaxCalcServiceRegistry get( final int taxYear, final ModuleType moduleType )
	{
		return get( new TaxRegistryId( taxYear, moduleType ) );
	}

	@Override
	public synchronized TaxCalcServiceRegistry get( final TaxRegistryId id )
	{
		TaxCalcServiceRegistry registry = registries.get( id );
		if ( registry == null )
		{
			registry = new TaxCalcServiceRegistry( id );
			// Put first, so that a service that looks up its own module while registering finds it.
			registries.put( id, registry );
			for ( final TaxCalcServiceFactory factory : factories )
				factory.registerTaxCalcServices( this, registry );
		}
		return registry;
	}

	@Override
	public ITaxDataProvider getTaxDataProvider()
	{
		return taxDataProvider;
	}
}

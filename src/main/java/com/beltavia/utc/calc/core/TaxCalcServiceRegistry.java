package com.beltavia.utc.calc.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The services of one tax year and module type, keyed by their service interface.
 */
public class TaxCalcServiceRegistry
{
	private final TaxRegistryId taxRegistryId;
	private final Map<Class<?>, TaxCalcService<?>> services = new LinkedHashMap<>();

	public TaxCalcServiceRegistry( final TaxRegistryId taxRegistryId )
	{
		this.taxRegistryId = taxRegistryId;
	}

	public TaxRegistryId getTaxRegistryId()
	{
		return taxRegistryId;
	}

	/**
	 * Registers the service under the given key; a later service replaces an earlier one with the
	 * same key.
	 */
	public void addTaxCalcService( final Class<?> serviceClass, final TaxCalcService<?> service )
	{
		services.put( serviceClass, service );
	}

	/**
	 * The service registered under the given key, or <code>null</code>.
	 */
	@SuppressWarnings( "unchecked" )
	public <S> S getTaxCalcService( final Class<S> serviceClass )
	{
		return (S) services.get( serviceClass );
	}

	/**
	 * Destroys all services of this registry.
	 */
	public void destroy()
	{
		for ( final TaxCalcService<?> service : services.values() )
			service.destroyService();
		services.clear();
	}
}

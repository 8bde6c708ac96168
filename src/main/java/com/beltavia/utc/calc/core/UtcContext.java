package com.beltavia.utc.calc.core;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.calc.factory.SocialDeductionFactory;

import java.util.Arrays;

import unnamed.EventBus;

/**
 * The tax calculation context of one program instance: the tax registry with the deduction and
 * securities services, and the event bus of the declaration.
 */
public class UtcContext
{
	private final ITaxRegistry taxRegistry;
	private final EventBus eventBus;

	public UtcContext( final ITaxDataProvider taxDataProvider, final EventBus eventBus )
	{
		this.taxRegistry = new TaxRegistry( taxDataProvider,
				Arrays.<TaxCalcServiceFactory> asList( new SocialDeductionFactory(), new SecuritiesServiceFactory() ) );
		this.eventBus = eventBus;
	}

	public ITaxRegistry getTaxRegistry()
	{
		return taxRegistry;
	}

	public EventBus getEventBus()
	{
		return eventBus;
	}
}

package com.beltavia.utc.calc.core;

import com.beltavia.utc.domain.ModuleType;
import com.beltavia.utc.domain.UtdTaxDeclaration;

import java.util.Date;

import unnamed.DateUtil;

/**
 * Base class for all services within one module. This service is registered within the module's {@link ITaxRegistry}
 * with a corresponding {@link TaxCalcConfig}.
 * 
 *
 * @param <T> the {@link TaxCalcConfig} descendant
 */
public abstract class AbstractTaxCalcService<T extends TaxCalcConfig> implements TaxCalcService<T>
{

	/**
	 * Both fields are cleared by destroyService, so the getters return null afterwards.
	 */
	private ITaxRegistry taxRegistry;
	private T serviceConfig;

	/**
	 * Sets the &quot;realm&quot; of this tax service.
	 * @param taxRegistry
	 * @param serviceConfig
	 */
	public AbstractTaxCalcService(ITaxRegistry taxRegistry, T serviceConfig)
	{
		this.taxRegistry = taxRegistry;
		this.serviceConfig = serviceConfig;
	}
	
	
	/**
	 * Returns the tax registry of this service, or <code>null</code> after {@link #destroyService()}.
	 */
	public final ITaxRegistry getTaxRegistry()
	{
		return taxRegistry;
	}
	
	/**
	 * Empty default implementation.
	 * @see com.beltavia.utc.calc.core.TaxCalcService#initService()
	 */
	@Override
	public void initService()
	{
	
	}
	
	
	/**
	 * After this call, getModuleType, getTaxYear and reduceByTaxDays throw NullPointerException,
	 * because the config is null.
	 */
	@Override
	public void destroyService()
	{
		this.taxRegistry = null;
		this.serviceConfig = null;
	}
	
	
	/**
	 * The service configuration, or <code>null</code> after {@link #destroyService()}.
	 * @see com.beltavia.utc.calc.core.TaxCalcService#getServiceConfig()
	 */
	@Override
	public T getServiceConfig() {
		return serviceConfig;
	}
	
	
	/**
	 * The module type of this service from {@link #getServiceConfig()}.
	 * @return the module type
	 */
	public final ModuleType getModuleType()
	{
		return getServiceConfig().getModuleType();
	}
	
	
	/**
	 * The year of this service from {@link #getServiceConfig()}.
	 * @return the year
	 */
	public final int getTaxYear()
	{
		return getServiceConfig().getTaxYear();
	}
	
	
	/**
	 * If argument not <code>null</code>, returns {@link Number#doubleValue()}, otherwise returns <code>0</code>.
	 */
	protected static final double doubleValue( final Number number )
	{
		if ( number != null )
			return number.doubleValue();
		else
			return 0.0;
	}
	
	
	/**
	 * Reduces the <code>value</code> by the quota of tax days between the declaration's period from and period to.
	 * A missing period from or period to defaults to the start resp. the end of the tax year.
	 */
	public double reduceByTaxDays( final UtdTaxDeclaration taxDeclaration, final double value )
	{
		// NaN and zero return before the declaration or config is read, so a null declaration only
		// fails for other values.
		if ( Double.isNaN( value ) )
			return Double.NaN;
		else if ( value == 0.0 )
			return 0.0;
		
		final TaxCalcConfig config = getServiceConfig();
		
		// From here on the declaration and its header must be non-null.
		Date periodFrom = taxDeclaration.getHeader().getPeriodFrom();
		
		if ( periodFrom == null )
			periodFrom = DateUtil.startOfYear( config.getTaxYear() );
		
		Date periodTo = taxDeclaration.getHeader().getPeriodTo();
		
		if ( periodTo == null )
			periodTo = DateUtil.endOfYear( config.getTaxYear() );
		
		// For example, 1200 over a 180-day period with 360 tax days in the year gives 600. The
		// arithmetic is double, so zero total tax days yields Infinity or NaN rather than an
		// exception.
		return ( value * config.getTaxDays( periodFrom, periodTo ) / config.getTaxDays() );
	}
	
	
	
}

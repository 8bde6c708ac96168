package com.beltavia.utc.calc.core;

import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.DateUtil;

/**
 * Base class for all services within one module. This service is registered
 * within the module's {@link ITaxRegistry} with a corresponding
 * {@link TaxCalcConfig}.
 */
public abstract class UTCAbstractTaxCalcService<T extends TaxCalcConfig>
		implements
			TaxCalcService<T> {
	/**
	 * Static, so that the static divide overload can log as well.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(UTCAbstractTaxCalcService.class.getName());
	private ITaxRegistry taxRegistry;
	private T serviceConfig;

	/**
	 * Sets the &quot;realm&quot; of this tax service.
	 *
	 * @param taxRegistry
	 * @param serviceConfig
	 */
	public UTCAbstractTaxCalcService(final ITaxRegistry taxRegistry,
			final T serviceConfig) {
		this.taxRegistry = taxRegistry;
		this.serviceConfig = serviceConfig;
	}

	/**
	 * Returns the tax registry of this service, or <code>null</code> after
	 * {@link #destroyService()}.
	 */
	public final ITaxRegistry getTaxRegistry() {
		return this.taxRegistry;
	}

	/**
	 * Empty default implementation.
	 *
	 * @see com.beltavia.utc.calc.core.TaxCalcService#initService()
	 */
	@Override
	public void initService() {

	}

	/**
	 * After this, getModuleType, getTaxYear and both tax-day methods throw NullPointerException.
	 */
	@Override
	public void destroyService() {
		this.taxRegistry = null;
		this.serviceConfig = null;
	}

	/**
	 * The service configuration, or <code>null</code> after
	 * {@link #destroyService()}.
	 *
	 * @see com.beltavia.utc.calc.core.TaxCalcService#getServiceConfig()
	 */
	@Override
	public T getServiceConfig() {
		return this.serviceConfig;
	}

	/**
	 * The module type of this service from {@link #getServiceConfig()}.
	 *
	 * @return the module type
	 */
	public final ModuleType getModuleType() {
		return this.getServiceConfig().getModuleType();
	}

	/**
	 * The year of this service from {@link #getServiceConfig()}.
	 *
	 * @return the year
	 */
	public final int getTaxYear() {
		return this.getServiceConfig().getTaxYear();
	}

	/**
	 * Returns the given amount reduced by the quota of tax days between the
	 * period from and period to of <code>globals</code>. A missing period from
	 * or period to defaults to the start resp. the end of the tax year. Returns
	 * <code>null</code> if the amount is <code>null</code>.
	 *
	 */
	public BigDecimal reduceByTaxDays(final IUtcTaxGlobalsCH globals,
			BigDecimal amount) {
		// Null in, null out. Unlike the double variant, zero is not returned early, so globals
		// must be non-null.
		if (amount == null) {
			return null;
		}

		final TaxCalcConfig config = this.getServiceConfig();

		Date periodFrom = globals.getPeriodFrom();
		if (periodFrom == null) {
			periodFrom = DateUtil.startOfYear(config.getTaxYear());
		}

		Date periodTo = globals.getPeriodTo();
		if (periodTo == null) {
			periodTo = DateUtil.endOfYear(config.getTaxYear());
		}
		// The day quota is computed first to 34 significant digits, then multiplied: 1000 over 180
		// of 360 days gives 1000 * 0.5 = 500.0. The result is not rounded to any scale. Zero total
		// tax days throws ArithmeticException here.
		amount = amount.multiply(
				new BigDecimal(config.getTaxDays(periodFrom, periodTo))
						.divide(new BigDecimal(config.getTaxDays()),
								MathContext.DECIMAL128));
		return amount;
	}

	/**
	 * Returns the given amount divided by the quota of tax days between the
	 * period from and period to of <code>globals</code>, i.e. extended to the
	 * full tax year. A missing period from or period to defaults to the start
	 * resp. the end of the tax year. Returns <code>null</code> if the amount is
	 * <code>null</code> or the quota cannot be determined.
	 *
	 */
	public BigDecimal expandToTaxYear(final IUtcTaxGlobalsCH globals,
			BigDecimal amount) {
		if (amount == null) {
			return null;
		}

		final TaxCalcConfig config = this.getServiceConfig();

		Date periodFrom = globals.getPeriodFrom();
		if (periodFrom == null) {
			periodFrom = DateUtil.startOfYear(config.getTaxYear());
		}

		Date periodTo = globals.getPeriodTo();
		if (periodTo == null) {
			periodTo = DateUtil.endOfYear(config.getTaxYear());
		}
		// The quota goes through the null-returning divide, so zero total days or a zero-length
		// period gives null instead of an exception. For example, 500 over 180 of 360 days gives
		// quota 0.5 and 1000.
		amount = divide(amount, divide(
				new BigDecimal(config.getTaxDays(periodFrom, periodTo)),
				new BigDecimal(config.getTaxDays())));

		return amount;
	}

	/**
	 * Returns null for a null operand, a zero divisor, or any exception, which is logged as a
	 * warning.
	 */
	protected BigDecimal divide(BigDecimal amount1, BigDecimal amount2) {
		try {
			if (amount1 == null || amount2 == null) {
				return null;
			}
			// compareTo also treats 0.00 as zero, where equals would not.
			if (BigDecimal.ZERO.compareTo(amount2) == 0) {
				return null;
			}
			try {
				// Exact division keeps exact results such as 1/4 = 0.25. Only non-terminating
				// quotients such as 1/3 fall back to 34 significant digits.
				return amount1.divide(amount2);
			} catch (ArithmeticException e) {
				// prevent: Non-terminating decimal expansion;
				return divide(amount1, amount2, MathContext.DECIMAL128);
			}
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

	/**
	 * Always rounds to mc. The null rules are the same as for the two-argument overload.
	 */
	public static BigDecimal divide(BigDecimal amount1, BigDecimal amount2,
			MathContext mc) {
		try {
			if (amount1 == null || amount2 == null) {
				return null;
			}
			if (BigDecimal.ZERO.compareTo(amount2) == 0) {
				return null;
			}
			return amount1.divide(amount2, mc);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unexpected ", e);
		}
		return null;
	}

}

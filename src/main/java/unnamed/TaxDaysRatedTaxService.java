package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class TaxDaysRatedTaxService extends CateringTaxService {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public TaxDaysRatedTaxService(
			final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	/**
	 * Here pRate carries the day count passed in by getAmount. Example: yearly 2200 over 220 days
	 * per year is 10 per day, so 15 days gives 150.
	 */
	@Override
	BigDecimal computeRatedTax(final ExpenseLimit pLimit,
			final IUtcTaxGlobalsCH globals, final CalcInput input,
			final BigDecimal pRate, final BigDecimal pAdditionalRate) {

		/*
		 * additional rate will never be used
		 */

		// Regular expenses amount will be prorated to the configured days per year
		BigDecimal lExpenses = DecimalMath.multiply(pRate,
				DecimalMath.divide(pLimit.getMaxAmount(), getServiceConfig().getMaxWorkingDays()));

		// The day-based amount never exceeds the yearly limit as reduced by tax days.
		return DecimalMath.atMost(lExpenses,
				reduceByTaxDays(globals, pLimit.getMaxAmount()));
	}
}

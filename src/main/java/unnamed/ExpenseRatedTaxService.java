/*
 * Catering service that replaces the rating step: a given day count times the limit's amount, or
 * the entered amount when no count is given, capped by the prorated maximum.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ExpenseRatedTaxService extends CateringTaxService {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public ExpenseRatedTaxService(final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	@Override
	BigDecimal computeRatedTax(final ExpenseLimit pLimit, final IUtcTaxGlobalsCH globals, final CalcInput pInput,
							   final BigDecimal pRate, final BigDecimal pAdditionalRate) {

		BigDecimal lRegular;

		// When a count is present the entered amount is ignored; for example, 10 days at a limit
		// amount of 15 gives 150 before the cap.
		if (pRate != null) {
			lRegular = DecimalMath.multiply(pRate, pLimit.getAmount());
		} else {
			lRegular = pAdditionalRate;
		}

		return DecimalMath.atMost(lRegular, prorate(globals, pInput, pLimit.getMaxAmount()));
	}
}

/*
 * Computes catering deductions for meals and shift meals from the input's subsidized and
 * unsubsidized day counts and amounts, picking one of four configured expense limits (meal half
 * day, meal full day, shift half, shift full) by calculation method. getAmount sends each method
 * to computeRatedTax, computeBaseTax or the inherited getAmount(limit, globals), whose rules live
 * in AmountRateTaxService. Subclasses override computeRatedTax or prorate to change the rating
 * while keeping this dispatch. requires tells the framework which catering inputs to supply before
 * getAmount runs.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class CateringTaxService extends AmountRateTaxService
	implements AmountTaxContract {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public CateringTaxService(final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	@Override
	public boolean requires(final IUtcId pFactorId) {

		// Catering factor ids answer here directly, and any other CalcFactorId returns false
		// without asking the parent, so only ids of other types reach super.requires.
		if (pFactorId instanceof CalcFactorId) {
			switch ((CalcFactorId) pFactorId) {
			case CateringDaysSubsidized:
			case CateringDaysUnsubsidized:
			case CateringSubsidized:
			case CateringUnsubsidized:
			case CateringShiftDaysSubsidized:
			case CateringShiftDaysUnsubsidized:
			case CateringShiftSubsidized:
			case CateringShiftUnsubsidized:
				return true;
			default:
				return false;
			}
		}

		return super.requires(pFactorId);
	}

	@Override
	public BigDecimal getAmount(final TaxCalcMethod method,
			final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue,
			final CalcInput input) {
		// The RATE_ cases return the limit's rate alone, the MAX_ cases return the base cap
		// without reading input amounts, and the plain cases rate the matching day count and
		// amount against the limit. MAXIMUM uses the same full-day cap as MAX_UNSUBSIDIZED, and an
		// unlisted method yields null.
		switch (method) {
		case SHIFT_SUBSIDIZED:
			return computeRatedTax(getServiceConfig().getShiftHalf(), globals, input,
					input.getCateringShiftDaysSubsidized(), input.getCateringShiftSubsidized());
		case SHIFT_UNSUBSIDIZED:
			return computeRatedTax(getServiceConfig().getShiftFull(), globals, input,
					input.getCateringShiftDaysUnsubsidized(), input.getCateringShiftUnsubsidized());
		case SUBSIDIZED:
			return computeRatedTax(getServiceConfig().getMealHalfDay(), globals, input,
					input.getCateringDaysSubsidized(), input.getCateringSubsidized());
		case UNSUBSIDIZED:
			return computeRatedTax(getServiceConfig().getMealFullDay(), globals, input,
					input.getCateringDaysUnsubsidized(), input.getCateringUnsubsidized());
		case MAX_SHIFT_SUBSIDIZED:
			return computeBaseTax(getServiceConfig().getShiftHalf(), globals, input);
		case MAX_SHIFT_UNSUBSIDIZED:
			return computeBaseTax(getServiceConfig().getShiftFull(), globals, input);
		case MAX_SUBSIDIZED:
			return computeBaseTax(getServiceConfig().getMealHalfDay(), globals, input);
		case MAX_UNSUBSIDIZED:
			return computeBaseTax(getServiceConfig().getMealFullDay(), globals, input);
		case RATE_SHIFT_SUBSIDIZED:
			return getAmount(getServiceConfig().getShiftHalf(), globals);
		case RATE_SHIFT_UNSUBSIDIZED:
			return getAmount(getServiceConfig().getShiftFull(), globals);
		case RATE_SUBSIDIZED:
			return getAmount(getServiceConfig().getMealHalfDay(), globals);
		case RATE_UNSUBSIDIZED:
			return getAmount(getServiceConfig().getMealFullDay(), globals);
		case STANDARD:
			return computeStandardTax(globals, revenue, input);
		case MAXIMUM:
			return computeBaseTax(getServiceConfig().getMealFullDay(), globals, input);
		default:
			return null;
		}
	}

	/**
	 * Adds the regular and shift amounts within each category, then caps the combined total by a
	 * base tax whose limit depends on which category is present.
	 */
	protected BigDecimal computeStandardTax(final IUtcTaxGlobalsCH globals,
			final IUtcPersonalRevenue revenue, final CalcInput input) {

		BigDecimal lSubsidized = DecimalMath.add(input.getCateringSubsidized(),
				input.getCateringShiftSubsidized());
		BigDecimal lUnsubsidized = DecimalMath.add(input.getCateringUnsubsidized(),
				input.getCateringShiftUnsubsidized());

		BigDecimal lSum = DecimalMath.add(lSubsidized,
				lUnsubsidized);

		// A non-null unsubsidized total selects the full-day cap; with only subsidized amounts
		// entered, control falls through to the half-day cap below.
		if (lUnsubsidized != null) {
			return DecimalMath.atMost(lSum,
					computeBaseTax(getServiceConfig().getMealFullDay(), globals, input));
		}

		return DecimalMath.atMost(lSum,
				computeBaseTax(getServiceConfig().getMealHalfDay(), globals, input));
	}
}

/*
 * Computes job expense deductions. EFFECTIVE adds association fees to further effective expenses,
 * FLAT applies a flat-rate schedule to the revenue's flat base, and STANDARD takes the larger of
 * further expenses and further flat. ScheduleTaxService supplies the schedule, fed by
 * getRateSchedule and getAdditionalRate from the main job flat rate. computeScheduledTax first
 * tries the main job lump sum schedule and hands off to the parent once the base passes that
 * schedule's income limit. prorate, applied to both schedule bounds, uses the input's reduction
 * factor when one is set.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class JobExpenseTaxService extends ScheduleTaxService
		implements ExpenseTaxContract {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public JobExpenseTaxService(final ITaxRegistry registry, final CalcConfig pConfig) {
		super(registry, pConfig);
	}

	@Override
	protected FlatRateParameters getRateSchedule() {
		return getServiceConfig().getMainJobFlatRate();
	}

	@Override
	protected BigDecimal getAdditionalRate() {

		// When no main job flat rate is configured, this returns null instead of failing, so the
		// parent gets no additional rate.
		if (getServiceConfig().getMainJobFlatRate() != null) {
			return getServiceConfig().getMainJobFlatRate().getIncomeLimit();
		}

		return null;
	}

	@Override
	public BigDecimal getAmount(final ExpenseCalcMethod method, final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue,
								final CalcInput input) {
		switch (method) {
		case EFFECTIVE:
			return computeAdditionalTax(globals, input,
					DecimalMath.add(input.getFurtherEffective(), input.getAssociationFeeExpenses()));
		case FLAT:
			return computeScheduledTax(globals, input,
					revenue.getJobExpensesFlatBase());
		case STANDARD:
			return DecimalMath.max(input.getFurtherExpenses(), input.getFurtherFlat());
		default:
			return null;
		}
	}

	@Override
	public boolean requires(final IUtcId pFactorId) {

		// Revenue ids other than JobExpensesFlatBase, and CalcFactorIds outside the five listed,
		// return false here; only ids of other types reach super.requires.
		if (pFactorId instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) pFactorId) {
			case JobExpensesFlatBase:
				return true;
			default:
				return false;
			}
		}
		if (pFactorId instanceof CalcFactorId) {
			switch ((CalcFactorId) pFactorId) {
			case FurtherReductionFactor:
			case FurtherExpenses:
			case FurtherEffective:
			case FurtherFlat:
			case AssociationFeeExpenses:
				return true;
			default:
				return false;
			}
		}

		return super.requires(pFactorId);
	}

	/*
	 * Uses the local flat rate schedule while the flat base does not exceed
	 * its threshold, otherwise the parent schedule.
	 */
	@Override
	protected BigDecimal computeScheduledTax(final IUtcTaxGlobalsCH globals, final CalcInput input,
											 final BigDecimal flatBase) {

		/*
		 * no calculation without a positive flat base
		 */
		if (flatBase == null || flatBase.compareTo(BigDecimal.ZERO) <= 0) {
			// A zero or negative base gives null rather than zero, so FLAT yields no amount at
			// all.
			return null;
		}

			final FlatRateParameters scheduleZurich =
					getServiceConfig().getMainJobLumpSum();

		/*
		 * if no local schedule is defined or the threshold is exceeded fall
		 * back on the parent schedule
		 */
			if (scheduleZurich == null
					|| DecimalMath.compare(flatBase, scheduleZurich.getIncomeLimit()) > 0) {

			return super.computeScheduledTax(globals, input, flatBase);
		}

		// Both schedule bounds are prorated first, so the rate is clamped between the prorated
		// minimum threshold and the prorated maximum value.
		final BigDecimal prorateStd = prorate(globals, input,
				scheduleZurich.getMinThreshold());

		final BigDecimal prorateAdd = prorate(globals, input,
				scheduleZurich.getMaxValue());

		// For example, a fixed amount of 100, a percent of 0.2 and a flat base of 1000 give 100 +
		// 1000 × 0.2 = 300. That value is raised to at least the prorated minimum, lowered to the
		// prorated maximum, and finally lowered to the flat base.
		final BigDecimal lRate
				= DecimalMath.add(scheduleZurich.getFixedAmount(),
						// additional rate
						DecimalMath.multiply(flatBase, scheduleZurich.getPercent()));

		// flat expense by rate
		final BigDecimal lFlatExpenses = DecimalMath.atLeast(lRate, prorateStd);

		final BigDecimal lAddExpenses = DecimalMath.atMost(lFlatExpenses, prorateAdd);

		// This last cap keeps the deduction from exceeding the flat base it was computed from.
		return DecimalMath.atMost(lAddExpenses, flatBase);
	}

	/*
	 * Applies the further reduction factor instead of the default prorating
	 * when one is given
	 */
	@Override
	protected BigDecimal prorate(final IUtcTaxGlobalsCH globals,
								 final CalcInput pInput, final BigDecimal pRate) {

		// A set reduction factor replaces the parent's prorating; for example, factor 0.5 turns
		// 2000 into 1000.
		if (pInput.getFurtherReductionFactor() != null) {
			return DecimalMath.multiply(pRate, pInput.getFurtherReductionFactor());
		}

		return super.prorate(globals, pInput, pRate);
	}
}

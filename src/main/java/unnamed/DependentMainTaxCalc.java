/*
 * Computes the expense amount for dependent main income by one of three methods, using the
 * main-job lump-sum parameters from the service configuration. It overrides getRateSchedule and
 * getAdditionalRate to supply those parameters to ScheduleTaxService. requires lists the ids the
 * calculation needs, and getAmount dispatches on the calculation method.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Tax calculation for dependent main income.
 */
public class DependentMainTaxCalc extends ScheduleTaxService
		implements ExpenseTaxContract {

	public DependentMainTaxCalc(ITaxRegistry registry, CalcConfig config) {
		super(registry, config);
	}

	@Override
	protected FlatRateParameters getRateSchedule() {
		return getServiceConfig().getMainJobLumpSum();
	}

	@Override
	protected BigDecimal getAdditionalRate() {
		// Returns null when no lump sum is configured, so the maximum value is only read when the
		// parameters exist.
		if (getServiceConfig().getMainJobLumpSum() != null) {
			return getServiceConfig().getMainJobLumpSum().getMaxValue();
		} else {
			return null;
		}
	}

	@Override
	public boolean requires(IUtcId id) {
		// Among revenue ids only DependentMain is required; any other revenue id returns false
		// without consulting the superclass.
		if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {
				case DependentMain:
					return true;
				default:
					return false;
			}
		}
		if (id instanceof CalcFactorId) {
			switch ((CalcFactorId) id) {
				case QualificationExpenses:
				case QualificationEffective:
				case QualificationFlat:
					return true;
				default:
					return false;
			}
		}

		// Ids of neither kind are decided by the superclass.
		return super.requires(id);
	}

	@Override
	public BigDecimal getAmount(ExpenseCalcMethod calcMethod,
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue,
			CalcInput input) {
		// EFFECTIVE taxes the effective qualification amount, FLAT runs the dependent main revenue
		// through the schedule, and STANDARD combines qualification expenses and flat value
		// through applyLimit; any other method yields null.
		switch (calcMethod) {
			case EFFECTIVE:
				return computeAdditionalTax(globals, input, input.getQualificationEffective());
			case FLAT:
				return computeScheduledTax(globals, input,
						revenue.getDependentMain());
			case STANDARD:
				return DecimalMath.applyLimit(input.getQualificationExpenses(),
						input.getQualificationFlat());
			default:
				return null;
		}
	}

}

/*
 * Computes the expense amount for dependent sideline income, using the side-job flat-rate
 * parameters from the service configuration as rate schedule and their maximum as additional rate.
 * requires lists the revenue and factor ids needed and defers other id kinds to
 * ScheduleTaxService. getAmount chooses between effective, flat and standard methods, and the flat
 * method first removes a capped fire-service amount from the flat base.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

/**
 * Tax calculation for dependent sideline income.
 */
public class SidelineTaxCalc extends ScheduleTaxService
		implements ExpenseTaxContract {

	public SidelineTaxCalc(ITaxRegistry registry, CalcConfig config) {
		super(registry, config);
	}

	@Override
	protected FlatRateParameters getRateSchedule() {
		return getServiceConfig().getSideJobFlatRate();
	}

	@Override
	protected BigDecimal getAdditionalRate() {
		// Returns null when no side-job flat rate is configured rather than reading its maximum.
		if (getServiceConfig().getSideJobFlatRate() != null) {
			return getServiceConfig().getSideJobFlatRate().getMaxValue();
		} else {
			return null;
		}
	}

	@Override
	public boolean requires(IUtcId id) {
		// Both DependentMain and DependentSideline revenue are required; other revenue ids return
		// false.
		if (id instanceof IUtcPersonalRevenue.Id) {
			switch ((IUtcPersonalRevenue.Id) id) {
				case DependentMain:
				case DependentSideline:
					return true;
				default:
					return false;
			}
		}
		if (id instanceof CalcFactorId) {
			switch ((CalcFactorId) id) {
				case SidelineEffective:
				case SidelineExpenses:
				case SidelineFlat:
					return true;
				default:
					return false;
			}
		}

		return super.requires(id);
	}

	@Override
	public BigDecimal getAmount(ExpenseCalcMethod calcMethod,
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue,
			CalcInput input) {
		switch (calcMethod) {
			case EFFECTIVE:
				return computeAdditionalTax(globals, input, input.getSidelineEffective());
			case FLAT:
				// The fire-service revenue, capped by the configured exemption, is taken off the
				// sideline flat base, and scheduled tax is computed on the remainder.
				BigDecimal taxable = DecimalMath.cap(revenue.getFireService(),
						getServiceConfig().getFireServiceExemption());
				BigDecimal adjusted = DecimalMath.subtract(
						revenue.getJobExpensesSidelineFlatBase(), taxable);
				return computeScheduledTax(globals, input, adjusted);
			case STANDARD:
				// STANDARD combines the sideline expenses with the flat value through applyLimit;
				// any other method gives null.
				return DecimalMath.applyLimit(input.getSidelineExpenses(),
						input.getSidelineFlat());
			default:
				return null;
		}
	}

}

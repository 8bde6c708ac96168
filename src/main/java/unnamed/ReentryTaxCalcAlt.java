/*
 * Declares that a reentry expense calculation needs the DependentMain revenue and the three
 * reentry factors, and returns reentry amounts straight from the calculation input. With
 * UTCAbstractTaxCalcService as its direct parent, requires answers every id itself and getAmount
 * performs no tax computation.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class ReentryTaxCalcAlt
		extends UTCAbstractTaxCalcService<CalcConfig>
		implements ExpenseTaxContract {

	public ReentryTaxCalcAlt(ITaxRegistry registry, CalcConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
		// Among revenue ids only DependentMain is required.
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
				case ReentryEffective:
				case ReentryExpenses:
				case ReentryFlat:
					return true;
				default:
					return false;
			}
		}

		// With no superclass fallback, any other kind of id returns false.
		return false;
	}

	@Override
	public BigDecimal getAmount(ExpenseCalcMethod calcMethod,
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue,
			CalcInput input) {
		// STANDARD returns the reentry expenses and EFFECTIVE the reentry effective value as
		// given; FLAT and any other method give null.
		switch (calcMethod) {
			case STANDARD:
				return input.getReentryExpenses();
			case EFFECTIVE:
				return input.getReentryEffective();
			case FLAT:
				return null;
			default:
				return null;
		}
	}

}

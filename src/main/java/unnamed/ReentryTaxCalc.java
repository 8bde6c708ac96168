/*
 * Reports the revenue and factor ids a reentry expense calculation needs and returns the reentry
 * amount for a chosen method. It extends UTCAbstractTaxCalcService directly, so requires has no
 * superclass fallback and getAmount reads input values without computing any tax.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class ReentryTaxCalc
		extends UTCAbstractTaxCalcService<CalcConfig>
		implements ExpenseTaxContract {

	public ReentryTaxCalc(ITaxRegistry registry, CalcConfig config) {
		super(registry, config);
	}

	@Override
	public boolean requires(IUtcId id) {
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

		// Ids that are neither revenue ids nor calculation factor ids are never required.
		return false;
	}

	@Override
	public BigDecimal getAmount(ExpenseCalcMethod calcMethod,
			IUtcTaxGlobalsCH globals, IUtcPersonalRevenue revenue,
			CalcInput input) {
		// STANDARD and EFFECTIVE pass the input values through unchanged; FLAT returns null, as
		// does any other method, although ReentryFlat is declared as required.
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

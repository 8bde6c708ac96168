/*
 * Job expense variant in which STANDARD adds further expenses and further flat instead of taking
 * the larger, and EFFECTIVE leaves out association fees. FLAT still uses the inherited lump sum
 * schedule logic.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class StandardExpenseTaxService extends JobExpenseTaxService {

	public StandardExpenseTaxService(final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	@Override
	public BigDecimal getAmount(final ExpenseCalcMethod method, final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue,
								final CalcInput input) {
		switch (method) {
		case EFFECTIVE:
			return computeAdditionalTax(globals, input, input.getFurtherEffective());
		case FLAT:
			return computeScheduledTax(globals, input,
					revenue.getJobExpensesFlatBase());
		case STANDARD:
			// For example, values of 800 and 1200 give 2000 here, where the parent returns 1200.
			return DecimalMath.add(input.getFurtherExpenses(), input.getFurtherFlat());
		default:
			return null;
		}
	}
}

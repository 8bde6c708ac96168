/*
 * Job expense service whose EFFECTIVE method passes only the further effective expenses to
 * computeAdditionalTax and leaves out the association fees the parent adds. Every other method
 * goes to JobExpenseTaxService unchanged.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class EffectiveExpenseTaxService extends JobExpenseTaxService {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public EffectiveExpenseTaxService(final ITaxRegistry registry,
			final CalcConfig pConfig) {

		super(registry, pConfig);
	}

	@Override
	public BigDecimal getAmount(final ExpenseCalcMethod method, final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue,
								final CalcInput input) {
		switch (method) {
		case EFFECTIVE:
			return computeAdditionalTax(globals, input, input.getFurtherEffective());
		default:
			return super.getAmount(method, globals, revenue, input);
		}
	}
}

/*
 * Expense service that yields no amount: getAmount returns null for any method and requires
 * rejects every factor id, so no inputs are collected for it.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class NullReentryTaxService
	extends UTCAbstractTaxCalcService<CalcConfig>
	implements ExpenseTaxContract {

	/**
	 * Constructor.
	 *
	 * @param registry
	 *            the tax registry
	 */
	public NullReentryTaxService(final ITaxRegistry registry, final CalcConfig pConfig) {
		super(registry, pConfig);
	}

	@Override
	public BigDecimal getAmount(final ExpenseCalcMethod method,
								final IUtcTaxGlobalsCH globals, final IUtcPersonalRevenue revenue, final CalcInput input) {
		// Null, not zero, is returned whatever method is passed.
		return null;
	}

	@Override
	public boolean requires(final IUtcId pFactorId) {
		return false;
	}
}

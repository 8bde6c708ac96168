/*
 * Expense service that contributes nothing: it requests no inputs and returns null for every
 * calculation method. This lets an ExpenseTaxContract be filled by a service that yields no
 * amount.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class NullAmountTaxService extends UTCAbstractTaxCalcService<CalcConfig>
        implements ExpenseTaxContract {

    /**
     * Constructor.
     *
     * @param registry the tax registry
     */
    public NullAmountTaxService(final ITaxRegistry registry, final CalcConfig pConfig) {
        super(registry, pConfig);
    }

    @Override
    public boolean requires(final IUtcId pFactorId) {

        // Returning false for every id keeps the framework from gathering inputs this service
        // never reads.
        return false;
    }

    @Override
    public BigDecimal getAmount(final ExpenseCalcMethod variant, final IUtcTaxGlobalsCH globals,
                                final IUtcPersonalRevenue revenue, final CalcInput input) {

        // Null rather than zero is returned for every variant, including unknown ones.
        return null;
    }
}

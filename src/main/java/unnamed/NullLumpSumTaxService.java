/*
 * Lump sum service that contributes nothing: it requests no inputs and its lump sum amount is
 * always null, so a LumpSumTaxContract can be filled without producing a deduction.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.UTCAbstractTaxCalcService;

import java.math.BigDecimal;

public class NullLumpSumTaxService extends UTCAbstractTaxCalcService<CalcConfig>
        implements LumpSumTaxContract {

    /**
     * Constructor.
     *
     * @param registry the tax registry
     */
    public NullLumpSumTaxService(final ITaxRegistry registry, final CalcConfig pConfig) {
        super(registry, pConfig);
    }

    @Override
    public boolean requires(final IUtcId pFactorId) {

        // No id is ever requested, because getLumpSumAmount reads none of its arguments.
        return false;
    }

    @Override
    public BigDecimal getLumpSumAmount(final IUtcTaxGlobalsCH globals,
                                       final IUtcPersonalRevenue revenue, final CalcInput input) {

        // Null rather than zero is returned regardless of globals, revenue or input.
        return null;
    }
}

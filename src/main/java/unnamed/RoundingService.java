/*
 * Calculation service that rounds amounts and reports whether rounding is active.
 */
package unnamed;

import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

public interface RoundingService
        extends TaxCalcService<TaxCalcConfig>
{
    Double roundValue(Double aAmount);

    boolean isActive();
}

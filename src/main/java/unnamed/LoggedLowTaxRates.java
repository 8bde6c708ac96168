/*
 * Rate set that keeps the null base limit from BaseTaxRates and uses one 0.003 band for any key.
 * It returns the base class's 0.4 reduced limit and 0.5 cap by naming the shared constants
 * directly.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedLowTaxRates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedLowTaxRates.class.getName());


    public LoggedLowTaxRates(int taxYear) {
        super(taxYear);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return mediumRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

/*
 * Rate set that keeps the inherited null base limit, the 0.4 reduced limit and the 0.5 cap. It
 * replaces only the empty band array, with a single 0.002 band for any key.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedDefaultTaxRates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedDefaultTaxRates.class.getName());


    public LoggedDefaultTaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.002"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return super.getReducedLimit();
    }

    @Override
    public BigDecimal getMaximumCap() {
        return super.getMaximumCap();
    }
}

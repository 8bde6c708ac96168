/*
 * Rate set with the lowest base limit shown, 1000, and a single 0.001 band for any key. It is the
 * only rate set shown with a non-null subsidy limit; its reduced limit and cap stay at the base
 * 0.4 and 0.5.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedLimit1000Rates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedLimit1000Rates.class.getName());


    public LoggedLimit1000Rates(int taxYear) {
        super(taxYear);
    }


    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.001"))
        };
    }

    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(1000);
    }

    @Override
    public BigDecimal getSubsidyLimit() {
        // A new 0.4 object on each call, equal in value to mediumRate but not the same instance.
        return new BigDecimal("0.4");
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

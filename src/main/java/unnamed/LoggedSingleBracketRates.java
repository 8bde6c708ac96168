/*
 * Rate set with the inherited null base limit and one 0.003 band for any key. It uses halfRate
 * (0.5) for both reduced limit and maximum cap, where the base class returns 0.4 as its reduced
 * limit.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedSingleBracketRates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedSingleBracketRates.class.getName());


    public LoggedSingleBracketRates(int taxYear) {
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
        return halfRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

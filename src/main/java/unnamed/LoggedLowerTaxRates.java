/*
 * Rate set with a null inherited base limit and a 0.0015 band for any key. It is the only rate set
 * shown that uses lowRate (0.3) as its reduced limit, with mediumRate (0.4) as its maximum cap.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedLowerTaxRates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedLowerTaxRates.class.getName());


    public LoggedLowerTaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.0015"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return lowRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return mediumRate;
    }
}

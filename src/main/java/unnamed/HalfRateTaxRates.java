/*
 * Rate set with a 6000 base limit, one 0.003 band for any key, and 0.5 as both reduced limit and
 * maximum cap.
 */
package unnamed;

import java.math.BigDecimal;

public class HalfRateTaxRates extends BaseTaxRates {

    /**
     * Its own 0.5 constant: equal in value to the inherited halfRate, but a separate object.
     */
    private static final BigDecimal halfLimit = new BigDecimal("0.5");


    public HalfRateTaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(6000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return halfLimit;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfLimit;
    }
}

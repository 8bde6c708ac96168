/*
 * Supplies a 9000 base limit and one 0.003 band for any key, returns null from both
 * getReducedLimit and getMaximumCap, and inherits the meal, overnight and allowance values
 * unchanged.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Rate set with high base limit and null caps
 */
public class Limit9000NullRates extends BaseTaxRates {

    public Limit9000NullRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(9000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return null;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return null;
    }
}

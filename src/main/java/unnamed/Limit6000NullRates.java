/*
 * Rate set with a 6000 base limit, one 0.003 band whatever the key, and null reduced limit and
 * maximum cap. The meal, overnight and allowance values come unchanged from BaseTaxRates.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit6000NullRates extends BaseTaxRates {

    public Limit6000NullRates(int taxYear) {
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
        return null;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return null;
    }
}

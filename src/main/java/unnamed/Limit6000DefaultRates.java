/*
 * Rate set with a 6000 base limit and a single 0.0025 band for any key.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit6000DefaultRates extends BaseTaxRates {

    public Limit6000DefaultRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(6000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.0025"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        // Plain delegation, so the values stay the base 0.4 reduced limit and 0.5 cap.
        return super.getReducedLimit();
    }

    @Override
    public BigDecimal getMaximumCap() {
        return super.getMaximumCap();
    }
}

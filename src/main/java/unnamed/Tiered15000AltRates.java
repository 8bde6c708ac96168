/*
 * Rate set with a 15000 base limit and two bands for any key. The first band is 0.003 with ZERO
 * and 2,000,000 as its bounds; the second is 0.0015, opening at 2,000,000 with a null last
 * argument. Reduced limit and cap stay at the base 0.4 and 0.5.
 */
package unnamed;

import java.math.BigDecimal;

public class Tiered15000AltRates extends BaseTaxRates {

    public Tiered15000AltRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(15000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"), BigDecimal.ZERO, BigDecimal.valueOf(2_000_000)),
            new RateBand(new BigDecimal("0.0015"), BigDecimal.valueOf(2_000_000), null)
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

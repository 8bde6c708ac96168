/*
 * Rate set with a 15000 base limit and two bands for any key. The first is 0.002 from ZERO to
 * 3,000,000; the second is 0.001 from 3,000,000, with null as its last argument. Both reduced
 * limit and maximum cap are null.
 */
package unnamed;

import java.math.BigDecimal;

public class Tiered15000Rates extends BaseTaxRates {

    public Tiered15000Rates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(15000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.002"), BigDecimal.ZERO, BigDecimal.valueOf(3_000_000)),
            new RateBand(new BigDecimal("0.001"), BigDecimal.valueOf(3_000_000), null)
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

/*
 * Keeps a null base limit but splits the rate at 3,000,000 for any key. It charges 0.003 for the
 * band from ZERO to 3,000,000 and 0.001 for the band from there on, which has a null last
 * argument. Reduced limit and cap are both halfRate (0.5).
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Tiered rate structure with million boundary
 */
public class TieredThreeMillionRates extends BaseTaxRates {

    public TieredThreeMillionRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return null;
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"), BigDecimal.ZERO, BigDecimal.valueOf(3_000_000)),
            new RateBand(new BigDecimal("0.001"), BigDecimal.valueOf(3_000_000), null)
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

/*
 * Rate set with a 9000 base limit and one 0.0025 band for any key. Its reduced limit is mediumRate
 * (0.4) and its cap is halfRate (0.5), the same pair BaseTaxRates returns by default.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit9000TaxRates extends BaseTaxRates {

    public Limit9000TaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(9000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.0025"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return mediumRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

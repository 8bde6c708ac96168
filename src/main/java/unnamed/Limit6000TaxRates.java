/*
 * Rate set with a 6000 base limit, one 0.003 band for every key, and halfRate (0.5) as both
 * reduced limit and maximum cap. That matches HalfRateTaxRates value for value.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit6000TaxRates extends BaseTaxRates {

    public Limit6000TaxRates(int taxYear) {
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
        return halfRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

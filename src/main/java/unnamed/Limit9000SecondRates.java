/*
 * Rate set with a 9000 base limit, one 0.003 band for any key, and halfRate (0.5) as both reduced
 * limit and cap. Those two non-null values are the only difference from Limit9000NullRates.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit9000SecondRates extends BaseTaxRates {

    public Limit9000SecondRates(int taxYear) {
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
        return halfRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

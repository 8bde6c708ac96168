/*
 * Rate set with a 6000 base limit, no reduced limit or maximum cap, and a single band whose rate
 * depends on the key.
 */
package unnamed;

import java.math.BigDecimal;

public class DetailedStatementTaxRates extends BaseTaxRates {

    public DetailedStatementTaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(6000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        // Only the exact key detailedTaxStatement gives 0.003; any other key, null included, gives
        // 0.002, because equals is called on the literal.
        return new RateBand[] {
            "detailedTaxStatement".equals(key)
                    ? new RateBand(new BigDecimal("0.003"))
                    : new RateBand(new BigDecimal("0.002"))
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

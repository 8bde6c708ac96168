/*
 * Rate set with a 5000 base limit and a single 0.003 band whatever the key. It uses highRate (0.6)
 * as both reduced limit and maximum cap, the highest pair among the rate sets shown.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit5000TaxRates extends BaseTaxRates {

    public Limit5000TaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(5000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.003"))
        };
    }

    @Override
    public BigDecimal getReducedLimit() {
        return highRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return highRate;
    }
}

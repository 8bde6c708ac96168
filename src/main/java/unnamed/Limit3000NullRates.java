/*
 * Rate set with a 3000 base limit and a single 0.0025 band for any key. It overrides the meal,
 * overnight, allowance, reduced-limit and cap getters to return null, and it inherits a null
 * subsidy limit, so every BigDecimal getter except getBaseLimit returns null.
 */
package unnamed;

import java.math.BigDecimal;

public class Limit3000NullRates extends BaseTaxRates {

    public Limit3000NullRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return BigDecimal.valueOf(3000);
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[] {
            new RateBand(new BigDecimal("0.0025"))
        };
    }

    @Override
    public BigDecimal getMealLimit() {
        return null;
    }

    @Override
    public BigDecimal getOvernightLimit() {
        return null;
    }

    @Override
    public BigDecimal getAllowanceRate() {
        return null;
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

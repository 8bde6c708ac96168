/*
 * Keeps the base class's null base limit and empty band array, and repeats its 0.4 reduced limit
 * and 0.5 cap explicitly. The meal limit, built from the double 0.0, is the only value that
 * differs from BaseTaxRates.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Tax rate set with a zero meal limit
 */
public class ZeroBaseTaxRates extends BaseTaxRates {

    public ZeroBaseTaxRates(int taxYear) {
        super(taxYear);
    }


    @Override
    public BigDecimal getBaseLimit() {
        return null;
    }

    @Override
    public RateBand[] getRateBands(String key) {
        return new RateBand[0];
    }

    @Override
    public BigDecimal getReducedLimit() {
        return mediumRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }

    @Override
    public BigDecimal getMealLimit() {
        return new BigDecimal(0.0);
    }
}

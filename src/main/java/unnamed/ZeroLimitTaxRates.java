/*
 * Rate set with a null base limit and no rate bands, like BaseTaxRates, but with halfRate (0.5) as
 * both reduced limit and maximum cap.
 */
package unnamed;

import java.math.BigDecimal;

public class ZeroLimitTaxRates extends BaseTaxRates {

    public ZeroLimitTaxRates(int taxYear) {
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
        return halfRate;
    }

    @Override
    public BigDecimal getMaximumCap() {
        return halfRate;
    }
}

/*
 * Rate set whose explicit 0.4 reduced limit and 0.5 cap equal the base defaults, and which also
 * keeps the null base limit and the empty band array, so it returns the same values as
 * BaseTaxRates.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class LoggedMediumTaxRates extends BaseTaxRates {

    private static final Logger logger = Logger.getLogger(LoggedMediumTaxRates.class.getName());


    public LoggedMediumTaxRates(int taxYear) {
        super(taxYear);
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

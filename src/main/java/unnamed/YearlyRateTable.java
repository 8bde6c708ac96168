/*
 * Maps a tax year to a fixed rate and returns null for a null year or any year before 2009.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class YearlyRateTable {

    private static final Logger log = Logger.getLogger(YearlyRateTable.class.getName());

    public static BigDecimal rateForYear(Number taxYear) {
        if (taxYear == null) {
            return null;
        }
        // intValue truncates, so 2012.7 is treated as 2012; every year from 2014 on gets 1.0.
        switch (taxYear.intValue()) {
            case 2009:
                return new BigDecimal("2.5");
            case 2010:
            case 2011:
                return new BigDecimal("2.0");
            case 2012:
                return new BigDecimal("1.0");
            case 2013:
                return new BigDecimal("1.5");
            case 2014:
                return new BigDecimal("1.0");
            default:
                if (taxYear.intValue() > 2014) {
                    return new BigDecimal("1.0");
                }
        }
        return null;
    }

}

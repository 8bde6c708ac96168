package unnamed;

import java.util.Date;
import java.util.logging.Logger;

/**
 * Provides the bounds of the tax period.
 */
public abstract class TaxPeriod {

    private static final Logger logger = Logger.getLogger(TaxPeriod.class.getName());

    /**
     * The beginning of the 2015 tax period
     */
    public static final Date periodStart = DayCount.startOfYear(2015);

    /**
     * The end of the 2015 tax period
     */
    public static final Date periodEnd = DayCount.endOfYear(2015);
}

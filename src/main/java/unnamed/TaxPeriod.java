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
    public static final Date periodStart = DayCount.firstDayOf(2015);

    /**
     * The end of the 2015 tax period
     */
    public static final Date periodEnd = DayCount.lastDayOf(2015);
}

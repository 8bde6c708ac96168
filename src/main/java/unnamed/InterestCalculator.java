package unnamed;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

/**
 * utility class for calculating interest values
 *
 */
public class InterestCalculator {

    private static final Logger logger = Logger.getLogger(InterestCalculator.class.getName());

    /**
     * compute the interest for the given value
     *
     * @param date the current date for this case
     * @param value the value to adjust
     *
     * @return the computed value or null if date or value is null
     */
    public static BigDecimal computeInterest(Date date, BigDecimal value) {
        if (date != null && value != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            BigDecimal maxInterest = new BigDecimal("0.25");
            // With tax year T, the adjustment starts only for dates in year T+2 or later.
            int taxYearUntilMaxInterestIsUsed = AppContext.getInstance().getTaxYear() + 1;
            // Earlier years, and values outside the range from 0 up to but excluding 0.25, return
            // DEFAULT_VALUE unchanged.
            if (year > taxYearUntilMaxInterestIsUsed && value.compareTo(maxInterest) < 0 && value.compareTo(BigDecimal.ZERO) >= 0) {
                BigDecimal maxVolumeInterest = DecimalMath.subtract(maxInterest, value);
                BigDecimal pow = new BigDecimal(year - taxYearUntilMaxInterestIsUsed);
                // For value 0.10 in year T+4, (0.25 - 0.10) * 3 = 0.45 is subtracted from
                // DEFAULT_VALUE.
                BigDecimal addInterest = DecimalMath.subtract(DecimalMath.DEFAULT_VALUE, DecimalMath.multiply(maxVolumeInterest, pow));
                // The result is floored at zero and never negative.
                return DecimalMath.max(addInterest, BigDecimal.ZERO);
            }
            return DecimalMath.DEFAULT_VALUE;
        }
        // Null is returned when date or value is null.
        return null;
    }
}

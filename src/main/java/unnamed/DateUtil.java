package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers of the tax calculation: the bounds of a tax year, and the year and month of a date.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /**
     * 1 January of the year, 00:00.
     */
    public static Date startOfYear(int year) {
        return new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
    }

    /**
     * 31 December of the year, 00:00.
     */
    public static Date endOfYear(int year) {
        return new GregorianCalendar(year, Calendar.DECEMBER, 31).getTime();
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * The month, 0 for January to 11 for December.
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    private static Calendar calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
}

/*
 * Date span arithmetic for tax periods: day counts on a 30/360 or calendar basis, whole tax
 * months, and the year fractions derived from them. The fraction methods build on the count
 * methods and return null when a date is missing. daysBetween and dayCountBetween return 0 for a
 * missing date or a start after the end.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

public class PeriodDateUtils {

    private static final Logger log = Logger.getLogger(PeriodDateUtils.class.getName());

    /**
     * Example: 1 January to 31 December of one year counts 360 days on the 30/360 basis, giving
     * 1.0.
     */
    public static BigDecimal yearsBetween(Date start, Date end) {
        return start == null || end == null
                ? null
                : BigDecimal.valueOf(days360Between(start, end) / 360d);
    }

    /**
     * The result is whole tax months divided by 12, which is a year fraction: six months give 0.5.
     */
    public static BigDecimal monthsBetween(Date from, Date to) {
        return from == null || to == null
                ? null
                : BigDecimal.valueOf(taxMonthsBetween(from, to) / 12d);
    }

    /**
     * A dayBasis of 360 uses the 30/360 count; any other basis divides the calendar day difference
     * by it, so 73 days on basis 365 give 0.2.
     */
    public static BigDecimal fractionBetween(Date from, Date to, int dayBasis) {
        if (from == null || to == null) {
            return null;
        } else if (dayBasis == 360) {
            return yearsBetween(from, to);
        } else {
            return BigDecimal.valueOf(roundedDaysBetween(from, to) / (double) dayBasis);
        }
    }

    public static int daysBetween(Date from, Date to, int dayBasis) {
        if (from == null || to == null) {
            return 0;
        } else if (dayBasis == 360) {
            return days360Between(from, to);
        } else {
            return roundedDaysBetween(from, to);
        }
    }

    public static Date yearStart(int year) {
        GregorianCalendar gc = new GregorianCalendar(year, Calendar.JANUARY, 1);
        return gc.getTime();
    }

    /**
     * Both year helpers return midnight at the start of the day in the default time zone, so
     * yearEnd is the start of 31 December, not its last moment.
     */
    public static Date yearEnd(int year) {
        GregorianCalendar gc = new GregorianCalendar(year, Calendar.DECEMBER, 31);
        return gc.getTime();
    }

    /**
     * Counts the months from start to end; a started month is dropped unless
     * it begins on the first day of a month. Throws an
     * IllegalArgumentException if start or end is null.
     */
    public static int taxMonthsBetween(Date start, Date end) {
        if (start == null || end == null) {
            String msg = "DateUtils.taxMonthsBetween(): start/end must no be null.";
            log.warning(msg);
            throw new IllegalArgumentException(msg);
        } else if (start.after(end)) {
            return 0;
        }
        GregorianCalendar gc1 = new GregorianCalendar();
        GregorianCalendar gc2 = new GregorianCalendar();
        gc1.setTime(start);
        gc2.setTime(end);
        int months = 0;
        // Steps start forward one month at a time until it reaches or passes end, then adjusts.
        // From 15 January to 10 March the loop counts 2 and the started month is dropped, giving
        // 1; from 1 January to 1 March it stays 2; equal dates on the 1st give 1.
        while (gc1.before(gc2)) {
            months++;
            gc1.add(Calendar.MONTH, 1);
        }
        if (gc1.get(Calendar.DATE) == 1) {
            if (months == 0) {
                months = 1;
            }
        } else if (months > 0) {
            months--;
        }
        return months;
    }

    /**
     * Days between start and end on a 30/360 basis, both days included.
     */
    public static int days360Between(Date start, Date end) {
        return dayCountBetween(start, end, 360, 30);
    }

    public static int dayCountBetween(Date start, Date end, int yearDays, int monthDays) {
        if (start == null || end == null) {
            return 0;
        } else if (start.after(end)) {
            return 0;
        }
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(start);
        int smaxday = 30;
        int sday = cal1.get(Calendar.DATE);
        int smonth = cal1.get(Calendar.MONTH);
        int syear = cal1.get(Calendar.YEAR);
        cal2.setTime(end);
        int emaxday = 30;
        int eday = cal2.get(Calendar.DATE);
        int emonth = cal2.get(Calendar.MONTH);
        int eyear = cal2.get(Calendar.YEAR);
        // the last day of February counts as the 30th
        if (Calendar.FEBRUARY == smonth) {
            smaxday = cal1.getActualMaximum(Calendar.DATE);
        }
        if (Calendar.FEBRUARY == emonth) {
            emaxday = cal2.getActualMaximum(Calendar.DATE);
        }
        // Days from the 31st are capped to 30 whatever monthDays is. Example: 15 January to 31
        // March gives 0 + 60 + 30 - 0 - 15 + 1 = 76.
        if (sday >= smaxday) {
            sday = 30;
        }
        if (eday >= emaxday) {
            eday = 30;
        }
        return (eyear - syear) * yearDays
                + emonth * monthDays + eday - smonth * monthDays - sday + 1;
    }

    /**
     * intValue drops any fraction of the difference, and a null difference counts as 0.
     */
    public static int roundedDaysBetween(Date from, Date to) {
        BigDecimal days = DecimalMath.difference(from, to);
        return days == null ? 0 : days.intValue();
    }

}

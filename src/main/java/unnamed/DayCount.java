package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.beltavia.utc.domain.utils.DateUtils;

/**
 * Small helpers of the pages: the days of a tax period, the first and last day of a tax year,
 * texts put into address lines, and numbers read from labels.
 */
public final class DayCount {

    private DayCount() {
    }

    /**
     * The tax days from one date to another, both included, every month counted with 30 days and
     * the year with 360 (DateUtils.taxDaysBetween); 0 when a date is missing.
     */
    public static int daysBetween(Date from, Date to) {
        return DateUtils.taxDaysBetween(from, to);
    }

    /** The same for dates given as year, month (0-based) and day. */
    public static int daysBetween(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        return daysBetween(date(fromYear, fromMonth, fromDay), date(toYear, toMonth, toDay));
    }

    public static Date firstDayOf(int year) {
        return date(year, Calendar.JANUARY, 1);
    }

    public static Date lastDayOf(int year) {
        return date(year, Calendar.DECEMBER, 31);
    }

    /** Makes a year given with two digits a full year (15 gives 2015); other values stay. */
    public static void fixYear(DoubleValue year) {
        if (!year.isEmpty() && year.getDoubleValue() >= 0 && year.getDoubleValue() < 100) {
            year.setValue(Double.valueOf(2000 + year.getDoubleValue()));
        }
    }

    public static int getYear(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    /** True when the field holds a value. */
    public static boolean hasValue(BaseField field) {
        return field != null && !field.isEmpty();
    }

    public static boolean hasValue(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static String textOrEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Puts a text with content into the line at index and tells whether it did; an empty text
     * leaves the line free for the next one.
     */
    public static boolean fillSlot(String[] lines, int index, String text) {
        if (!hasValue(text) || index >= lines.length) {
            return false;
        }
        lines[index] = text;
        return true;
    }

    /** The last count characters of a text, for example right("007", 2) gives "07". */
    public static String right(String text, int count) {
        return text.length() <= count ? text : text.substring(text.length() - count);
    }

    /** The share of an amount in per cent, for example percentOf(25000, 10) gives 2500. */
    public static double percentOf(double amount, double percent) {
        return amount * percent / 100.0;
    }

    /**
     * Reads a number written as a decimal ("0.05") or as a whole part and a fraction ("0 1/20",
     * "1/8"); null when the text is none of these.
     */
    public static Double parseDouble(String text) {
        if (text == null) {
            return null;
        }
        double value = 0.0;
        try {
            for (String part : text.trim().split("\\s+")) {
                int slash = part.indexOf('/');
                value += slash < 0 ? Double.parseDouble(part)
                        : Double.parseDouble(part.substring(0, slash)) / Double.parseDouble(part.substring(slash + 1));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return Double.valueOf(value);
    }

    /**
     * Writes the lines into the layout's cells, the first count of them; a line left null empties
     * its cell.
     */
    public static void fillLayout(String[] lines, ComboField[] cells, int count) {
        for (int i = 0; i < count && i < cells.length; i++) {
            cells[i].setText(i < lines.length ? textOrEmpty(lines[i]) : "");
        }
    }
}

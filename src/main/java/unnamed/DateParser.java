package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * A simple, error-tolerant date parser.
 *
 */
public class DateParser {

    private static final Logger LOG = Logger.getLogger(DateParser.class.getName());

    /** The pattern for parsing a date. **/
    public static final String datePattern = ((SimpleDateFormat) DateFormat.getDateInstance( DateFormat.SHORT)).toPattern();

    /**
     * The current year.
     */
    public static final int currentYear = new GregorianCalendar().get(GregorianCalendar.YEAR);

    private final Calendar calendar;
    /**
     * Holds the date pattern. Only the order in which d, M and y first appear in it is used.
     */
    private final String zoneName;
    private final int taxYear;

    /**
     * The constructor.
     *
     * @param pattern
     *            The pattern for the parsing
     * @param y
     *            The default tax year
     * @param timeZone
     *            The time zone of the calendar
     */
    public DateParser(String pattern, int y, TimeZone timeZone) {
        zoneName = pattern;
        taxYear = y;
        calendar = new GregorianCalendar(timeZone);
    }

    /**
     * Parses the input string into the date.
     *
     * @param input
     *            The string to parse.
     * @return The date parsed or null when the parser fails to produce a valid
     *         date.
     */
    public synchronized Date parseDate(String input) {
        // Synchronized because every parse clears and reuses the one calendar.
        if (input == null) {
            return null;
        }
        // Eliminate leading and trailing whitespaces
        input = input.trim();
        // Six characters without '.' or '/' are parsed as ddMMyy
        if (!input.contains(".") && !input.contains("/") && (input.length() == 6)) {
            // Example: 010208 with tax year 2008 gives 1 February 2008, whatever the pattern. The
            // calendar is lenient, so 320108 rolls over to 1 February 2008.
            String day = input.substring(0, 2); // day
            String month = input.substring(2, 4); // month
            String year = input.substring(4); // year

            calendar.clear();
            try {
                calendar.set(expandTwoDigitYear(Integer.parseInt(year), taxYear), (Integer.parseInt(month) - 1), Integer.parseInt(day));
            } catch (NumberFormatException e) {
                return null;
            }
            return calendar.getTime();
        }
        else {
            if (input.length() == 0) {
                return null;
            }
            try {
                return parseDateFlexible(input);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Flexible and error-tolerant parsing routine.
    * @param input The date string to parse
    * @return The date after interpreting the string
    **/
    private Date parseDateFlexible(String input) {


        // Holds up to three numbers; delimiterCount counts the numbers read, not the delimiters.
        int[] numericElements = {0, 0, 0};
        int numIndex = -1;
        int delimiterCount = 0;

        boolean needNewNumericElement = true;
        char delimiterChar = 0;
        boolean error = false;
        // read out numeric elements and delimiters
        MAIN_PARSE_LOOP:
        for (int i = 0; i < (input.length()); i++) {
            char inputChar = input.charAt(i);
            // digit means a new number element
            // otherwise must be delimiter

            if ((inputChar >= '0') && (inputChar <= '9')) {
                if (needNewNumericElement) {
                    needNewNumericElement = false;
                    numIndex++;
                    delimiterCount++;
                }
                numericElements[numIndex] = (10 * numericElements[numIndex]) + (inputChar - '0');
            } else {

                if (delimiterChar == 0) {
                    // The first non-digit fixes the delimiter. A different non-digit later makes
                    // the whole input invalid.
                    delimiterChar = inputChar;
                }
                if (inputChar != delimiterChar) {
                    error = true;
                    break MAIN_PARSE_LOOP;
                }

                needNewNumericElement = true;
                // maximum 3 numbers, so stop here
                if (delimiterCount == 3) {
                    // Stops at the delimiter after the third number, so anything after it is
                    // ignored, as in 1.2.2008.abc.
                    break MAIN_PARSE_LOOP;
                }
            }
        }
        if (error) {
            return null;
        }

        // parse the numeric elements to get day, month, year
        boolean dayPresent, monthPresent, yearPresent;
        dayPresent = (delimiterCount == 2) || (delimiterCount == 3);
        monthPresent = (delimiterCount == 2) || (delimiterCount == 3);
        yearPresent = (delimiterCount == 1) || (delimiterCount == 3);

        int day = -1;
        int month = -1;
        int year = -1;
        int parseIndex = -1;
        // Numbers are assigned in the order d, M and y first appear in the pattern. With dd.MM.yy,
        // 3.4 gives day 3, month 4; with M/d/yy, 3/4 gives month 3, day 4.
        for (int i = 0; i < (zoneName.length()); i++) {
            char patternChar = zoneName.charAt(i);
            if ((patternChar == 'd') && dayPresent && (day == -1)) {
                parseIndex++;
                day = numericElements[parseIndex];
                continue;
            }
            if ((patternChar == 'M') && monthPresent && (month == -1)) {
                parseIndex++;
                month = numericElements[parseIndex];
                continue;
            }
            if ((patternChar == 'y') && yearPresent && (year == -1)) {
                parseIndex++;
                year = numericElements[parseIndex];
            }
        }

        if (delimiterCount == 3) {
            year = expandTwoDigitYear(year, taxYear);
        } else if (delimiterCount == 2) {
            year = taxYear; // day and month only: use the tax year
        } else if (delimiterCount == 1) { // year only: first of January
            // A lone number is a year. For example, 08 with tax year 2008 gives 1 January 2008.
            year = expandTwoDigitYear((year), taxYear);
            day = 1;
            month = 1;
        } else {
            // Input with no digits, such as a single dot, ends here, and parseDate turns the
            // exception into null.
            throw new IllegalStateException("illegal numberCount: " + delimiterCount + ", input: '" + input
                    + "'");
        }

        if ((day < 0) || (month < 0) || (year < 0)) {
            throw new IllegalStateException("failed to parse input: '" + input + "', day: '" + day
                    + "', month: '" + month + "', year: '" + year + "'");
        }
        // create date
        calendar.clear();
        calendar.set((year), (month - 1), (day));
        return calendar.getTime();
    }

    /**
     * Translates the short set dates into full year dates. This is
     * done by comparing it with a reference year.
     *
     * @param year
     *            The short year to calculate the 4-digit year from.
     * @param base
     *            The reference base year.
     * @return The 4-digit value for the short-set year.
     */
    public static int expandTwoDigitYear(int year, int base) {
        int century;
        int result;
        int baseYear;

        result = year;
        // With base 2008 the window is 1928 to 2027: 28 stays 1928 and 27 becomes 2027. Values of
        // 100 or more are returned unchanged.
        if (year < 100) { // It is a two-digit year if < 100

            // we give 80 years in the past and 20 years in the future
            baseYear = base - 80; // e.g. 2008 - 80 = 1928

            // remove last two digits for century
            century = baseYear - (baseYear % 100); // 1928 - (1928 % 100) = 1900

            // add century
            result = century + year; // e.g. 1900 + 07 = 1907

            // and if too far away in the past, then shift to next century
            if ((result) < baseYear) {
                result = result + 100; // so then we have 2007
            }
        }
        return result;
    }


}

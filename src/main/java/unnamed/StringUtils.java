package unnamed;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return (s == null) || (s.length() == 0);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True when the text is null, empty or only white space. */
    public static boolean isBlank(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    /** True when the text holds something other than white space. */
    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    public static boolean startsWith(String s, String prefix) {
        return (s != null) && (prefix != null) && s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return (s != null) && (suffix != null) && s.endsWith(suffix);
    }

    public static boolean endsWith(String s, char suffix) {
        return (s != null) && (s.length() > 0) && (s.charAt(s.length() - 1) == suffix);
    }

    public static boolean contains(String s, String part) {
        return (s != null) && (part != null) && s.contains(part);
    }

    /** True when the text matches the regular expression; null matches nothing. */
    public static boolean matches(String s, String regex) {
        return (s != null) && (regex != null) && s.matches(regex);
    }

    /** Compares like String.compareTo, with null before any text. */
    public static int compare(String a, String b) {
        if (a == null) {
            return (b == null) ? 0 : -1;
        }
        return (b == null) ? 1 : a.compareTo(b);
    }

    /** The first length characters, or the whole text when it is shorter. */
    public static String left(String s, int length) {
        if ((s == null) || (length >= s.length())) {
            return s;
        }
        return s.substring(0, Math.max(0, length));
    }

    /** The last length characters, or the whole text when it is shorter. */
    public static String right(String s, int length) {
        if ((s == null) || (length >= s.length())) {
            return s;
        }
        return s.substring(s.length() - Math.max(0, length));
    }

    /** Joins the parts that hold text with the separator between them. */
    public static String join(String separator, String... parts) {
        StringBuilder b = new StringBuilder();
        for (String part : parts) {
            if (hasText(part)) {
                if (b.length() > 0) {
                    b.append(separator);
                }
                b.append(part);
            }
        }
        return b.toString();
    }

    /** True for an empty list entry: no text, or only dashes. */
    public static boolean isPlaceholder(String s) {
        return isBlank(s) || s.trim().matches("-+");
    }

    /** The extension of a file name with its dot, for instance ".pdf", or "" when there is none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return (dot < 0) ? "" : name.substring(dot);
    }

    /** Puts the platform's separator in place of every slash and backslash. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        return path.replace('\\', '/').replace('/', File.separatorChar);
    }

    /** Puts a backslash before every backslash and every character of the given set. */
    public static String escape(String s, String characters) {
        if (s == null) {
            return null;
        }
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if ((c == '\\') || (characters.indexOf(c) >= 0)) {
                b.append('\\');
            }
            b.append(c);
        }
        return b.toString();
    }

    /** The text of an object; null for none. */
    public static String asString(Object o) {
        return (o == null) ? null : o.toString();
    }

    /** The text of an object for a log line; "null" for none. */
    public static String describe(Object o) {
        return String.valueOf(o);
    }

    /** The text of an object for a message; "" for none. */
    public static String format(Object o) {
        return (o == null) ? "" : o.toString();
    }

    /** A date as dd.MM.yyyy, or with the long format as the locale's long date; "" for none. */
    public static String formatDate(Date date, boolean longFormat) {
        if (date == null) {
            return "";
        }
        DateFormat f = longFormat ? DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                : new SimpleDateFormat("dd.MM.yyyy");
        return f.format(date);
    }
}

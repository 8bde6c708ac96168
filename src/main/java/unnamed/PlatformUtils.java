package unnamed;

import java.util.Locale;

/** Which operating system the program runs on, from the os.name system property. */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    private static String osName() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
    }

    public static boolean isWindows() {
        return osName().startsWith("windows");
    }

    public static boolean isMac() {
        return osName().startsWith("mac");
    }
}

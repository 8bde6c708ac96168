/*
 * Stand-in for the JGoodies UI framework's utilities class, which no package registry serves.
 * A small replacement written from this program's callers: the operating system flags they read,
 * taken from the os.name system property.
 */
package com.jgoodies.util;

import java.util.Locale;

/** Facts about the platform the program runs on. */
public final class Utilities {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

    public static final boolean IS_OS_WINDOWS = OS_NAME.startsWith("windows");

    public static final boolean IS_OS_MAC = OS_NAME.startsWith("mac");

    public static final boolean IS_OS_LINUX = OS_NAME.startsWith("linux");

    private Utilities() {
    }
}

package com.beltavia.app.tool;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.LocaleResources;

/**
 * The product as the user sees it (its name, home page, default file name), the user's stored
 * preferences, and the short signals given on wrong input.
 */
public final class Feedback {

    private static final Logger LOG = Logger.getLogger(Feedback.class.getName());

    private static final Feedback INSTANCE = new Feedback();

    private Feedback() {
    }

    public static Feedback getInstance() {
        return INSTANCE;
    }

    /** The product whose name titles the windows. */
    public static Feedback getProduct() {
        return INSTANCE;
    }

    /** The program's name, for instance "Tax Declaration 2015". */
    public String getName() {
        return AppConfig.isNoInstance() ? "" : AppConfig.getInstance().getAppName();
    }

    public String getProductName() {
        return getName();
    }

    public String getTitle() {
        return getName();
    }

    /** The name a printout or export gets when the declaration names none. */
    public String getDefaultFileName() {
        return "declaration_" + AppContext.getInstance().getTaxYear();
    }

    public String getHomepageUrl() {
        return LocaleResources.getLanguageString("Resource", "homepageURL.path");
    }

    /** The user's preferences of this program. */
    public static Preferences getPreferences() {
        return getUserPreferences();
    }

    /** The stored settings, such as the folders last used. */
    public static Preferences getSettings() {
        return getUserPreferences();
    }

    public static Preferences getUserPreferences() {
        return Preferences.userNodeForPackage(Feedback.class);
    }

    public static Preferences getSystemPreferences() {
        return Preferences.systemNodeForPackage(Feedback.class);
    }

    /** Writes the preferences to their store now; a failure is only logged. */
    public static void flushPreferences() {
        try {
            getPreferences().flush();
        } catch (BackingStoreException e) {
            LOG.log(Level.WARNING, "failed to store preferences", e);
        }
    }

    public static boolean isLegacyMode() {
        return AppContext.getInstance().isLegacyMode();
    }

    /** Hands memory that large documents left behind back to the system. */
    public static void cleanup() {
        System.gc();
    }

    public static void signalError() {
        beep();
    }

    public static void signalInvalidInput() {
        beep();
    }

    private static void beep() {
        if (!GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}

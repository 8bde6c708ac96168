package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * Resource bundle loader that falls back to the system locale if the bundle
 * for the requested locale is missing.
 */
public abstract class BundleLoader {

    /**------------------------------------------------------------------------------------------
     * Constants
     *------------------------------------------------------------------------------------------*/
    private static final Logger log = Logger.getLogger(BundleLoader.class.getName());

    /**------------------------------------------------------------------------------------------
     * Static methods
     *------------------------------------------------------------------------------------------*/
    /**
     * Retrieves the bundle with default locale and the caller's class loader
     * @param baseName
     * @return the (parent) bundle, can not be null
     */
    public static final ResourceBundle getBundle(String baseName) {
        // Uses the default locale and the loader-less lookup.
        return getBundle(baseName, null, null);
    }

    /**
     * Retrieves the bundle with the given locale and the provided class loader.
     * @param baseName
     * @return the (parent) bundle, can not be null
     */
    public static ResourceBundle getBundle(String baseName, Locale locale, ClassLoader loader) {
        // If the requested locale has no bundle, the lookup is retried with the configured system
        // locale, or with the JVM default when there is no configuration. A second
        // MissingResourceException is not caught.
        try {
            // retrieve bundle based on the given locale
            return loadBundle(baseName, locale, loader);
        }
        catch (MissingResourceException e) {
            // retrieve bundle based on the system country.language.
            Locale defaultLocale = Locale.getDefault();
            if(!AppConfig.isNoInstance()) {
                defaultLocale = AppConfig.getInstance().getSystemLocale();
            }
            return loadBundle(baseName, defaultLocale, loader);
        }
    }
    
    private static ResourceBundle loadBundle(String baseName, Locale locale, ClassLoader loader) {
        
        // A null locale means the JVM default. A null loader selects the overload that takes no
        // loader.
        locale = (locale==null?Locale.getDefault():locale);
        if (loader != null) {
            return ResourceBundle.getBundle(baseName, locale, loader, BundleControl.getInstance());
        }
        return ResourceBundle.getBundle(baseName, locale, BundleControl.getInstance());
    }
}

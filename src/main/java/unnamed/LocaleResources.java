package unnamed;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Resource bundle class that loads resources based on the App configuration.
 *
 * The two key support methods are
 *
 * <br>
 * {@link #getLanguageString(java.lang.String, java.lang.String)} and
 * {@link #getIcon(java.lang.String, java.lang.String)}
 *
 * According to the returned String a resource will be searched either in the
 * subModule or the language path, cf.
 * {@link #getIcon(java.lang.String, java.lang.String)}, or through the bundle,
 * cf. {@link #getLanguageString(java.lang.String, java.lang.String)}
 */
public final class LocaleResources {
    /* ---------------------------------------------------------------------------------------
     * Attributes
     * ---------------------------------------------------------------------------------------*/
    private static final Logger log = Logger.getLogger(LocaleResources.class.getName());

    /**
     * Created once when the class initialises, so its locale is fixed by the configuration and
     * default locale in effect at that moment; later changes do not reach it.
     */
    private static  LocaleResources instance = new LocaleResources();

    /**
     * Set by pushLocale and dropped by popLocale once its reference count falls to zero; null
     * while no alternative locale is pushed.
     */
    private static LocaleResources altInstance;
    
    /**
     * When true, getBundle serves every request from the alternative instance, whatever useAlt
     * says.
     */
    private static boolean debug=false;
    
    private Locale locale;
    private HashMap bundleCache;

    /**
     * Number of pushLocale calls on this instance not yet matched by popLocale.
     */
    private int refCount = 0;
    
    /* ---------------------------------------------------------------------------------------
     * Constructors
     * ---------------------------------------------------------------------------------------*/
    private LocaleResources() {
        this(pickDefaultLocale());
    }

    /**
     * Keeps the requested locale when its language matches a supported locale, and keeps its
     * country too: requesting de_CH with de_DE supported keeps de_CH. Otherwise the first
     * supported locale is used, so that list must not be empty.
     */
    private LocaleResources(Locale locale_) {
       
        if (!AppConfig.isNoInstance()) {
            List<Locale> supportedLocales = AppConfig.getInstance().getSupportedLocales();
            // check whether the language of the preferred locale is among the supported locales
            for (Locale locale : supportedLocales) {
                if (locale.getLanguage().equals(locale_.getLanguage())) {
                    this.locale = locale_;
                    break;
                }
            }
            // otherwise set default locale to first from the list of supported locales
            if (this.locale == null) {
                this.locale = AppConfig.getInstance().getSupportedLocales().get(0);
            }
        } else {
            this.locale = locale_;
        }
        // Maps a bundle base name to its loaded bundle. Entries are only removed when the
        // alternative instance is discarded.
        bundleCache = new HashMap();
    }

    /* ---------------------------------------------------------------------------------------
     * Methods
     * ---------------------------------------------------------------------------------------*/
    private static Locale pickDefaultLocale() {
        
        // Without configuration the JVM default is used. Only for isKantonVersion is the default
        // checked against the supported locales here. In other cases the constructor does that
        // check.
        if(AppConfig.isNoInstance()) {
            return Locale.getDefault();
        }
        
        if (AppConfig.getInstance().isKantonVersion()) {
            List<Locale> supportedLocales = AppConfig.getInstance().getSupportedLocales();
            for (Locale locale : supportedLocales) {
                if (locale!=null&&locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                    return Locale.getDefault();
                }
            }     
            // Assumes at least one supported locale; an empty list throws
            // IndexOutOfBoundsException.
            return AppConfig.getInstance().getSupportedLocales().get(0);
        }
        return Locale.getDefault();
    }
    
    private static ClassLoader getClassLoader() {
        return LocaleResources.class.getClassLoader();
    }

    private Locale getLocale() {
        return locale;
    }

    private Map getBundleCache() {
        return bundleCache;
    }

    /**
     * Get Bundle. According to the boolean parameter either the alternative or
     * the primary LocaleResources-instance is used.
     *
     * @param baseName
     * @param useAlt
     * @return
     */
    public static ResourceBundle getBundle(String baseName, boolean useAlt) throws MissingResourceException {
        // The cache key is the base name alone, which is enough because each instance has one
        // fixed locale. A failed load throws before anything is cached, so a missing bundle is
        // retried on every call.
        ResourceBundle b;
        boolean useAltInstance = useAlt || debug;
        Map bc = useAltInstance ? altInstance.getBundleCache() : instance.getBundleCache();
        Locale locale_ = useAltInstance ? altInstance.locale : instance.getLocale();
        b = (ResourceBundle) bc.get(baseName);
        if (b == null) {
            // BundleLoader retries with the system locale if the requested one has no bundle.
            b = BundleLoader.getBundle(AppConfig.getResourcePrefix() + baseName, locale_, getClassLoader());
            bc.put(baseName, b);
        }
        return b;
    }
    
    /**
     * Looks up the given key in the language-specific bundle of the given base name.
     *
     * @param baseName base name of the bundle
     * @param key key of the resource
     * @return
     * @throws MissingResourceException
     */
    public static String getLanguageString(String baseName, String key) throws MissingResourceException {
        return getLocalizedString(baseName, key, false);
    }

    public static String getLocalizedString(String baseName, String key, boolean useAltInstance) throws MissingResourceException {
        // Resolves against the language bundle only, without the country or variant fallbacks.
        return lookupString(getBundle(getLanguageBundleName(baseName), useAltInstance), key);
    }

    public static String getBundleString(String baseName, String key) throws MissingResourceException {
        return getBundleString(baseName, key, false);
    }

    public static String getBundleString(String baseName, String key, boolean useAltInstance) throws MissingResourceException {
        return lookupString(getBundle(baseName, useAltInstance), key);
    }
    
    /**
     * A missing key yields a placeholder such as "[MISSING RESOURCE: 'ok.text']" instead of an
     * exception. A missing bundle still throws, from getBundle.
     */
    private static String lookupString(ResourceBundle b, String key) {
        String s;
        try {
            s = b.getString(key);
        } catch (MissingResourceException e) {
            s = "[MISSING RESOURCE: '" + key + "']";
            log.warning(s);
        }
        return s;
    }

    /**
     * Maps resources of currently supported Locales and returns always
     * first language resources if available. If not, then country-specific
     * resources are returned, if not then variant-specific resources are used
     * and finally the lowest level resources are queried for the given
     * resource name.
     *
     * @param baseName
     * @param key
     * @return
     */

    public static String getFallbackString(String baseName, String key) {
        return getFallbackString(baseName, key, false);
    }

    /**
     * Each level is probed with hasKey first so that a missing level is skipped silently. Only the
     * last, plain level may throw or yield the missing-resource placeholder.
     */
    public static String getFallbackString(String baseName, String key, boolean useAltInstance) {

        String fallbackString = null;

       // do not assume application-specific settings and use defaults
        if (AppConfig.isNoInstance()) {
            // Without configuration useAltInstance is ignored and only the plain bundle is read.
            fallbackString = getBundleString(baseName, key);
        } else {

            // firstly language-specific properties are searched
            String languageFallbackName = getLanguageBundleName(baseName);
            if (hasKey(languageFallbackName, key, useAltInstance)) {
                fallbackString = getBundleString(languageFallbackName, key, useAltInstance);
            } else {
                // secondly country-specific properties are searched
                String countryFallbackString = getCountryBundleName(baseName);
                if (hasKey(countryFallbackString, key, useAltInstance)) {
                    fallbackString = getBundleString(countryFallbackString, key, useAltInstance);
                } else {
                    // thirdly variant-specific properties are searched
                    String variantFallbackName = LocaleResources.getVariantBundleName(baseName);
                    if (hasKey(variantFallbackName, key, useAltInstance)) {
                        fallbackString = getBundleString(variantFallbackName, key, useAltInstance);
                    } else {
                        // lastly version-unspecific properties are searched
                        fallbackString = getBundleString(baseName, key, useAltInstance);
                    }
                }
            }
        }
        return fallbackString;
    }

    public static ImageIcon getIcon(String name) {
        return getIcon("Resource", name);
    }

    /**
     * Get Image Icon that is localized according to language and country
     * specific settings.
     *
     * The icon path is taken from the bundle and searched at the language
     * path, the country path, the variant location and finally as given.
     *
     * @param baseName
     * @param resourceName
     * @return
     */
    public static ImageIcon getIcon(String baseName, String resourceName) {
        // Without configuration the bundle value is taken as a classpath path exactly as written.
        if (AppConfig.isNoInstance()) {
            // do not use any application-specific information
            return getIconIfPresent(baseName, resourceName);
        }
        // baseName names the bundle and resourceName the key. The value found is a resource path,
        // not the icon itself.
        String icon = getFallbackString(baseName, resourceName);
        ImageIcon iicon = null;
        if (StringUtils.isNotEmpty(icon)) {
            // Each location that is not on the classpath yields null, so the next one is tried.
            // The first hit wins.
            URL url = getResourceUrl(LocaleResources.getLanguagePath(icon));
            if (url == null) {
                url = getResourceUrl(LocaleResources.getCountryPath(icon));
                if (url == null) {
                    url = getResourceUrl(LocaleResources.getVariantPath(icon));
                    if (url == null) {
                        url = getResourceUrl(icon);
                        if (url == null) {
                            // An empty path from the bundle falls through to the final null
                            // without this warning.
                            log.warning("Unable to load icon '" + icon + "'.");
                            return null;
                        }
                    }
                }
            }
            iicon = new ImageIcon(url);
        }
        return iicon;
    }

    /** retrieve name of language-specific property file */
    public static String getLanguageBundleName(String baseName) {
        // Example: with module code "m1", base "Messages" gives "m1/Messages_m1". getBundle adds
        // the resource prefix later.
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getInstance().getModuleCode());
        s.append("/");
        s.append(baseName);
        s.append("_");
        s.append(AppConfig.getInstance().getModuleCode());
        return s.toString();
    }

    /** retrieve name of country-specific property file */
    public static String getCountryBundleName(String baseName) {
        // Same form as the language name, built from the sub-module code, e.g. "c1/Messages_c1".
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getInstance().getSubModuleCode());
        s.append("/");
        s.append(baseName);
        s.append("_");
        s.append(AppConfig.getInstance().getSubModuleCode());
        return s.toString();
    }

    /** retrieve name of variant-specific property file */
    public static String getVariantBundleName(String baseName) {
        // Same form, built from the configured variant, e.g. "v1/Messages_v1".
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getInstance().getVariant());
        s.append("/");
        s.append(baseName);
        s.append("_");
        s.append(AppConfig.getInstance().getVariant());
        return s.toString();
    }

    /** check for a language-specific entry with the given basename*/
    public static boolean hasLanguageString(String baseName, String key) {
        return hasKey(getLanguageBundleName(baseName), key);
    }

    /** check for all levels of bundles whether an entry with the given key exists*/
    public static boolean hasString(String baseName, String key) {
        // Stops at the first level that has the key. Every probe goes through the primary
        // instance.
        boolean hasString = false;
        // firstly language-specific properties are searched
        String languageFallbackName = getLanguageBundleName(baseName);
        if (hasKey(languageFallbackName, key)
                // secondly country-specific properties are searched
                || hasKey(LocaleResources.getCountryBundleName(baseName), key)
                // thirdly variant-specific properties
                || hasKey(LocaleResources.getVariantBundleName(baseName), key)
                // lastly version-unspecific properties are searched
                || hasKey(baseName, key)) {
            hasString = true;
        }
        return hasString;
    }

    /** Check whether the given property has a key */
    public static boolean hasKey(String baseName, String key) {
        // Any failure counts as absent: a missing bundle, a missing key, or a value that is not a
        // String. Missing bundles are not cached, so each call tries to load them again.
        boolean hasKey = false;
        try {
            getBundle(baseName, false).getString(key);
            hasKey = true;
        } catch (Exception e) {
            hasKey = false;
        }
        return hasKey;
    }

    /** Check whether the given property has a key, in the alternative or primary instance */
    private static boolean hasKey(String baseName, String key, boolean useAlt) {
        try {
            getBundle(baseName, useAlt).getString(key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Localize date pattern according to the values given in the properties-bundle
     * <b>VectorForms</b>.
     *
     * @param datePattern a date pattern (only day, month, year)
     * @return
     */
    public static String localizeDatePattern(String datePattern) {
        // get localized date pattern
        char[] localizedPatternChars = getBundleString("VectorForms", "QFDateInputField.FormatChar.text").toCharArray();

        // Upper-casing first lets 'd', 'm' and 'y' match too. Other characters pass through
        // upper-cased. Example: FormatChar "TMJ" turns "dd.mm.yyyy" into "TT.MM.JJJJ". The
        // localized text needs at least three characters.
        char patternChars[] = datePattern.toUpperCase().toCharArray();
        StringBuffer datePatBuf = new StringBuffer();
        int patternCharIdx = 0;
        for (; patternCharIdx < patternChars.length; ++patternCharIdx) {
            switch (patternChars[patternCharIdx]) {
                case 'D':
                    datePatBuf.append(localizedPatternChars[0]);
                    break;
                case 'M':
                    datePatBuf.append(localizedPatternChars[1]);
                    break;
                case 'Y':
                    datePatBuf.append(localizedPatternChars[2]);
                    break;
                default:
                    datePatBuf.append(patternChars[patternCharIdx]);
            }
        }
        return datePatBuf.toString();
    }

    /** Resource path below the country-specific folder. */
    public static String getCountryPath(final String resourcePath) {
        // Unlike the bundle names, resource paths carry the prefix and no "_code" suffix.
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getResourcePrefix());
        s.append(AppConfig.getInstance().getSubModuleCode());
        s.append("/");
        s.append(resourcePath);
        return s.toString();
    }

    /** Resource path below the variant-specific folder. */
    public static String getVariantPath(final String resourcePath) {
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getResourcePrefix());
        s.append(AppConfig.getInstance().getVariant());
        s.append("/");
        s.append(resourcePath);
        return s.toString();
    }

    public static ImageIcon getLanguageIcon(String resourceName) {
        return getLanguageIcon("Resource", resourceName);
    }

    /**
     * Get Image Icon that is localized according to language settings.
     *
     * The icon path is taken from the language-specific bundle and searched
     * at the language path.
     *
     * @param baseName
     * @param resourceName
     * @return
     */
    public static ImageIcon getLanguageIcon(String baseName, String resourceName) {
        // Reads only the language bundle and searches only the language path, with no further
        // fallback.
        String languageModuleBundleName = LocaleResources.getLanguageBundleName(baseName);
        String resourceDef = getBundleString(languageModuleBundleName, resourceName);
        if (resourceDef == null || resourceDef.length() == 0) {
            return null;
        }
        return loadIconFromUrl(LocaleResources.getLanguagePath(resourceDef));
    }
    
    /** Resource path below the language-specific folder. */
    public static String getLanguagePath(final String resourcePath) {
        StringBuffer s = new StringBuffer();
        s.append(AppConfig.getResourcePrefix());
        s.append(AppConfig.getInstance().getModuleCode());
        s.append("/");
        s.append(resourcePath);
        return s.toString();
    }

    /**
     * Get the icon whose path is defined in the given bundle, without using
     * application-specific paths.
     * 
     * @param baseName base name of the bundle
     * @param key key of the icon path
     * @return the icon, or null if no path is defined or the icon cannot be loaded
     */
    public static ImageIcon getIconIfPresent(String baseName, String key) {
            // The path from the bundle is used as is, without prefix or module folder.
            String resourceDef = getBundleString(baseName, key);
            if(StringUtils.isEmpty(resourceDef)) {
                return null;
            }
            return loadIconFromUrl(resourceDef); // load from plain module path
    }
    
    public static BufferedImage getImage(String resourcePath, String key) {
        // Unlike the icon methods, this one logs nothing when the path is missing or unreadable.
        String resourceDef = getBundleString(resourcePath, key);
        if (resourceDef == null || resourceDef.length() == 0) {
            return null;
        }
        return readImage(resourceDef);
    }
    
    public static URL getResourceUrl(final String resourcePath) {
        return findResource(resourcePath, getClassLoader());
    }

    public static URL findResource(final String resourcePath, final ClassLoader classloader) {
        return classloader.getResource(resourcePath);
    }
    
    /** Based on the given path the icon will be loaded. */
    private static ImageIcon loadIconFromUrl(String resourcePath) {
        URL url = LocaleResources.getResourceUrl(resourcePath);
        if (url == null) {
            log.warning("Unable to load icon '" + resourcePath + "'.");
            return null;
        }
        return new ImageIcon(url);
    }
    
    /** Load the icon from the plain path, else from the language, country and variant paths. */
    public static ImageIcon loadIcon(String resourcePath) {
        // Tries the plain path before the language, country and variant folders. getIcon uses the
        // opposite order.
        URL url = LocaleResources.getResourceUrl(resourcePath);
        if (url == null) {
            url = LocaleResources.getResourceUrl(LocaleResources.getLanguagePath(resourcePath));
            if (url == null) {
                url = LocaleResources.getResourceUrl(LocaleResources.getCountryPath(resourcePath));
            }
            if (url == null) {
                url = LocaleResources.getResourceUrl(LocaleResources.getVariantPath(resourcePath));
            }
            if (url == null) {
                log.warning("Unable to load icon '" + resourcePath + "'.");
                return null;
            }
        }
        return new ImageIcon(url);
    }
    
    /** Read the image at the given path; null if it is missing or unreadable. */
    public static BufferedImage readImage(String resourcePath) {
        URL url = LocaleResources.getResourceUrl(resourcePath);
        if (url == null) {
            return null;
        }
        BufferedImage image = null;
        try {
            // ImageIO.read returns null when no reader accepts the data. An IOException is
            // swallowed, so both cases give null.
            image = ImageIO.read(url);
        } catch (IOException e) {
        } if (image == null) {
            return null;
        }
        return image;
    }
    
    
    /** 
     * Get the text from the Component, lookup within the resource bundle and set 
     * the text from the resource bundle.
     * 
     * @param component 
     * @param bundleName as of {@link #getFallbackString(String, String)}
     * @param the prefix, which will be appended before text. Purpose: "counter.menu." + menuitem.getText() + ".text"
     * @param the suffix, which will be appended after text. Purpose: menuitem.getText() + ".text"
     */
    public static void localizeComponentText(JComponent component, String bundleName, String prefix, String suffix) {
        try {
            // Reflection lets any component with public getText() and setText(String) be
            // localized. The key is prefix + current text + suffix, with a null prefix or suffix
            // treated as empty. A second call uses the already localized text as its key. Any
            // failure is logged and leaves the text unchanged.
            Method compGetText = component.getClass().getMethod("getText", (Class[])null);
            Method compSetText = component.getClass().getMethod("setText", String.class);
            String text = (String) compGetText.invoke(component, (Object[])null);
            text = LocaleResources.getFallbackString(bundleName,(prefix!=null?prefix:"")+text+(suffix!=null?suffix:""));
            compSetText.invoke(component, (Object[])new String[]{text});
        } catch (Throwable t) {
            log.log(Level.WARNING, "unexpected", t);
        }
    }
    
    /**
     * Localize a label that is contained in the given component.
     * Use the label text as search key.
     * 
     * @param component
     * @param bundleName as of {@link #getFallbackString(String, String)}
     * @param the prefix, which will be appended before text. Purpose: "counter.menu." + menuitem.getText() + ".text"
     * @param the suffix, which will be appended after text. Purpose: menuitem.getText() + ".text"
     */
    public static void localizeLabelText(JComponent component, String bundleName, String prefix, String suffix) {
        // Only the first direct JLabel child is localized; nested components are not searched.
        for (int i = 0; i < component.getComponentCount(); i++) {
            Component subComponent = component.getComponent(i);
            if (subComponent instanceof JLabel) {
                // found JLabel component (be clever and do no further search!):
                LocaleResources.localizeComponentText((JLabel)subComponent, bundleName, prefix, suffix);
                return;
            }
        }
    }
    
    public static void setLabelText(JComponent component, String text) {
        for (int i = 0; i < component.getComponentCount(); i++) {
            Component subComponent = component.getComponent(i);
            if (subComponent instanceof JLabel) {
                // found JLabel component (be clever and do no further search!):
                ((JLabel)subComponent).setText(text);
                return;
            }
        }
    }

    
    public static void pushLocale(Locale l) {
        pushLocale(l,true);
    }
    public static void pushLocale(Locale l, boolean log){
        // Pushing a different locale discards the current alternative instance and its cache, and
        // the new instance starts counting at one. Counts from earlier pushes are lost, and a pop
        // does not bring back the earlier locale.
        if ( altInstance == null ) {
            altInstance = new LocaleResources(l);
        }
        else {
            if ( ! altInstance.locale.equals(l) ) {
                //unload old locale
                altInstance.locale = null;
                altInstance.bundleCache.clear();
                altInstance = null;
                //load new one
                altInstance = new LocaleResources(l);
            }
        }
        ++altInstance.refCount;
        // The parameter log shadows the logger field, hence the qualified LocaleResources.log.
        if (log)
            LocaleResources.log.info("debug. start alt locale: " + altInstance.getLocale() + "; ref. count: " + altInstance.refCount);
    }
    
    public static void popLocale(){
        popLocale(true);
    }
    
    public static void popLocale(boolean log){
        // A pop with no alternative instance does nothing. The instance is discarded once its
        // count reaches zero.
        if ( altInstance != null ) {
            --altInstance.refCount;
            if ( log ) {LocaleResources.log.info("debug. stop alt locale. ref. count: " + altInstance.refCount); }
            if ( altInstance.refCount <= 0 ) {
                altInstance.locale = null;
                altInstance.bundleCache.clear();
                altInstance = null;
            }
        }
    }

    /**
     * Requires an active pushLocale, because getBundle then reads the alternative instance.
     */
    public static void setDebug(boolean b){
        debug=b;
    }
    
    public static Locale getAltLocale(){
        if ( altInstance != null ) {
            return altInstance.getLocale();
        }
        return null;
    }
    public static boolean hasAltLocale() {
        return altInstance != null;
    }
}

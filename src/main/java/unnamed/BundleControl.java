/*
 * Hands out one shared instance. getFormats limits lookup to properties files, and newBundle
 * resolves the locale-specific resource through the given class loader and wraps its stream in a
 * PropertyResourceBundle, closing the stream afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * How the program's text bundles are loaded: .properties files read as UTF-8, without falling
 * back to the default locale (the bundle loader retries with the system locale itself).
 */
public final class BundleControl extends ResourceBundle.Control {

    private static final BundleControl INSTANCE = new BundleControl();

    private BundleControl() {
    }

    public static ResourceBundle.Control getInstance() {
        return INSTANCE;
    }

    @Override
    public List<String> getFormats(String baseName) {
        return FORMAT_PROPERTIES;
    }

    @Override
    public Locale getFallbackLocale(String baseName, Locale locale) {
        return null;
    }

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IllegalAccessException, InstantiationException, IOException {
        // The locale suffix is appended to the base name, e.g. base texts and locale fr_CH give
        // texts_fr_CH.properties.
        String resourceName = toResourceName(toBundleName(baseName, locale), "properties");
        URL url = loader.getResource(resourceName);
        // Returning null tells ResourceBundle that this candidate locale has no bundle, so it
        // moves on to the next candidate.
        if (url == null) {
            return null;
        }
        URLConnection connection = url.openConnection();
        // On a reload the connection bypasses its cache, so an edited file is read again rather
        // than a cached copy.
        connection.setUseCaches(!reload);
        try (InputStream in = connection.getInputStream()) {
            return new PropertyResourceBundle(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}

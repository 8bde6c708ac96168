package unnamed;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * The texts of the program's bundles (such as "TaxData" or "ComboBoxValues") with their
 * placeholders filled, for one language.
 */
public final class Messages {

    private final Locale locale;

    private Messages(Locale locale) {
        this.locale = locale;
    }

    /** The texts in the program's language. */
    public static Messages getInstance() {
        return new Messages(Locale.getDefault());
    }

    public static Messages getInstance(Locale locale) {
        return new Messages(locale == null ? Locale.getDefault() : locale);
    }

    /** True when the bundle, in the module's language or plain, has the key. */
    public boolean hasKey(String bundle, String key) {
        return LocaleResources.hasKey(LocaleResources.getLanguageBundleName(bundle), key)
                || LocaleResources.hasKey(bundle, key);
    }

    /** The text of the key with the arguments put in its placeholders {0}, {1}, ... */
    public String format(String bundle, String key, Object... arguments) {
        String pattern = LocaleResources.getFallbackString(bundle, key);
        if (arguments == null || arguments.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, locale).format(arguments);
    }

    /** True when the texts are to be shown in an alternative locale (LocaleResources.getAltLocale). */
    public static boolean hasAltLocale() {
        return LocaleResources.getAltLocale() != null;
    }

    public static Locale getAltLocale() {
        return LocaleResources.getAltLocale();
    }
}

package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of a resource bundle, formatted with their arguments. A key the bundle lacks gives the key
 * itself, so that a caller can tell it apart.
 */
public class MessageSource {
    private final MessageSource parent;
    private final String bundleName;
    private final Locale locale;

    /**
     * @param parent asked for keys this source lacks, or <code>null</code>
     */
    public MessageSource(MessageSource parent, String bundleName, Locale locale) {
        this.parent = parent;
        this.bundleName = bundleName;
        this.locale = locale != null ? locale : Locale.getDefault();
    }

    public String getMessage(String key, Object... args) {
        try {
            String text = ResourceBundle.getBundle(bundleName, locale).getString(key);
            return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
        } catch (MissingResourceException ex) {
            return parent != null ? parent.getMessage(key, args) : key;
        }
    }
}

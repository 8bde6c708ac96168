package unnamed;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * This class is used for the formatting of messages from resource bundles.
 */
public class MessageFormatter {

    /** ----------------------------------------------------------------------------------------
     * Attributes
     * ----------------------------------------------------------------------------------------*/
    
    /** logger*/
    private static final Logger log = Logger.getLogger(MessageFormatter.class.getName());

    /**
     * Used both to pick the bundle and to format numbers and dates in MessageFormat.
     */
    private final Locale locale;
    
    /** base name of the bundle */
    private final String bundleName;
    
    /** ----------------------------------------------------------------------------------------
     * Constructors
     * ----------------------------------------------------------------------------------------*/
    
    public MessageFormatter(String name) {
        // The preferred locale is read once, when the formatter is constructed.
        this(name, AppConfig.getInstance().getPreferredLocale());
    }

    public MessageFormatter(String name, Locale loc) {
        bundleName = name;
        locale = loc;
    }
    
    /** ----------------------------------------------------------------------------------------
     * Methods
     * ----------------------------------------------------------------------------------------*/
    
    /**
     * For null arguments a final value is assigned that depends on the type of the rendering
     * format for that index.
     * @param msg MessageFormat object
     * @param args values that are substituted into the message
     */
    private void fillNullArguments(MessageFormat msg, Object[] args) {
        // Changes the caller's array in place. The loop covers the shorter of the format list and
        // args. A null gets 0 when its slot has a NumberFormat, the current date and time when it
        // has a DateFormat, and "" otherwise, including when the slot has no format.
        final Format[] formats = msg.getFormatsByArgumentIndex();
        for (int i = 0; i < formats.length; ++i) {
            if (i >= args.length) {
                break;
            }
            // not passed correctly -> all formatted null values are "nulled" 
            if ( args[i] == null ) {
                final Format f = formats[i];
                if ( f instanceof NumberFormat ) {
                    args[i] = BigInteger.ZERO;
                }
                else if ( f instanceof DateFormat ) {
                    args[i] = new Date();
                }
                else {
                    args[i] = "";
                }
            }
        }
    }
        
    /**
     * Format the message.
     * @param key
     * @param args optional parameters; if null, then the message is returned without substitutions
     * @return formatted message
     */
    public String format(String key, Object... args) {
        // A missing key throws MissingResourceException. A call with no varargs passes an empty
        // array, not null, so the text is still parsed: "''" becomes "'".
        final BundleChain bundle = BundleChain.getBundle(bundleName);
        String msg = bundle.getString(key,locale);
        if (args != null) {
            final MessageFormat messageFormat = new MessageFormat(msg, locale);
            fillNullArguments(messageFormat,args);
            msg = messageFormat.format(args, new StringBuffer(), null).toString();
        }
        return msg;
    }
    
    /**
     * Does the current resource bundle contain the given key?
     * @param key
     * @return
     */
    public boolean hasKey(String key) {
        // The key is checked against this formatter's locale, the same lookup that format uses.
        return BundleChain.getBundle(bundleName).containsKey(key, locale);
    }
}

package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * The texts of the securities dialogs (bundle unnamed/SecuritiesMessages). A missing key shows as
 * "!key!".
 */
public final class SecuritiesMessages {

	private static final Logger LOG = Logger.getLogger(SecuritiesMessages.class.getName());

	private static final String BUNDLE_NAME = "unnamed.SecuritiesMessages";

	private SecuritiesMessages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			LOG.warning("missing text: " + key);
			return '!' + key + '!';
		}
	}

	/** Same as {@link #getString(String)}. */
	public static String get(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getMessage(String key) {
		return getString(key);
	}

	/** The text of a key within a group, for example ("KassenObligationen", "Waehrung"). */
	public static String getMessage(String group, String key) {
		return getString(group + "." + key);
	}

	/** The currency amounts of the period are stated in: the local currency. */
	public static Waehrung getCurrencyInfo(Object period) {
		return Waehrung.prepareLocal();
	}
}

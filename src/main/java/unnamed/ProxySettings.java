/*
 * Loads and saves the date format and proxy connection settings in application preferences, and
 * also, in kanton versions, a settings.xml properties file in the user directory. load() fills the
 * fields and settingsProps, and save() writes them back and then notifies the registered
 * SettingsListener objects. The getters serve INetProxyData users, and the auto-update and
 * e-filing accessors read only from settingsProps.
 */
package unnamed;

import com.beltavia.dm.model.INetProxyData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.event.EventListenerList;

public final class ProxySettings implements INetProxyData {
	private static final Logger logger = Logger.getLogger(ProxySettings.class
			.getName());

	public static String settingsFileName = "settings.xml"; 

	/**
	 * Key passed to StringCipher to encrypt and decrypt the stored proxy password.
	 */
	private static final char[] passwordKey = new char[] { 'c', 'h', 'a', 'n',
			'g', 'e', '-', 'm', 'e' };

	/**
	 * Holds the listeners notified at the end of each save().
	 */
	private EventListenerList listeners = new EventListenerList();

	private String dateFormat = null;

	private boolean usingProxy;

	private String proxyHost;

	private int proxyPort;

	private boolean authenticating;

	private String proxyUser;

	private char[] proxyPassword;

	/**
	 * Properties loaded from settings.xml
	 */
	private Properties settingsProps = new Properties();

	/**
	 * Each preference has a default when absent. If a step throws, the fields read before it keep
	 * their new values and the later fields keep their old ones.
	 */
	public void load() {
		try {
			Preferences prefs = preferences();
			setDateFormat(prefs.get("state.formatDate", "dd.MM.yyyy"));
			setUsingProxy(prefs.getBoolean("proxy.enabled", false));
			setProxyHost(prefs.get("proxy.host", ""));
			setProxyPort(prefs.getInt("proxy.port", 8080));
			setAuthenticating(prefs.getBoolean("proxy.authentication.enabled",
					false));
			setProxyUser(prefs.get("proxy.user", ""));
			// The password is stored encrypted and is decrypted here before it goes into the char
			// array.
			setProxyPassword(com.beltavia.app.tool.StringCipher.decrypt(
					prefs.get("proxy.password", ""), passwordKey)
					.toCharArray());
		} catch (Throwable e) {
			logger.log(Level.WARNING, "failed to load settings from registry", e);
		}

		// settingsProps is cleared first, so a missing file leaves it empty, and every accessor
		// then returns its default.
		if (AppContext.getInstance().isKantonVersion()) {
			try {
				settingsProps.clear();
				File file = getSettingsFile();
				if (file.exists()) {
					settingsProps.loadFromXML(new FileInputStream(file));
				}
			} catch (Throwable e) {
				logger.log(Level.WARNING,
						"failed to load settings from settings.xml", e);
			}
		}

	}

	public void save() {
		try {
			// Preferences reject null values, so calling save() before load() or before all
			// setters have run fails here, and the failure is only logged.
			Preferences prefs = preferences();
			prefs.put("state.formatDate", getDateFormat());
			prefs.putBoolean("proxy.enabled", isUsingProxy());
			prefs.put("proxy.host", getProxyHost());
			prefs.putInt("proxy.port", getProxyPort());
			prefs.putBoolean("proxy.authentication.enabled",
					isAuthenticating());
			prefs.put("proxy.user", getProxyUser());
			prefs.put("proxy.password", com.beltavia.app.tool.StringCipher.encrypt(new String(
					getProxyPassword()), passwordKey));
			prefs.flush();
		} catch (Throwable e) {
			logger.log(Level.WARNING, "failed to save settings to registry", e);
		}

		if (AppContext.getInstance().isKantonVersion()) {
			try {
				File file = getSettingsFile();
				// An existing file is overwritten; save() never creates settings.xml.
				if (file.exists()) {
					try (FileOutputStream out = new FileOutputStream(file)) {
						settingsProps.storeToXML(out, null, "UTF-8");
					}
				}
			} catch (Throwable e) {
				logger.log(Level.WARNING,
						"failed to save settings to settings.xml", e);
			}
		}

		// Listeners are notified even if writing preferences or the file failed.
		fireSettingsChanged();
	}

	private Preferences preferences() {
		return com.beltavia.app.tool.Feedback.getPreferences();
	}

	public void addListener(SettingsListener listener) {
		listeners.add(SettingsListener.class, listener);
	}

	public void removeListener(SettingsListener listener) {
		listeners.remove(SettingsListener.class, listener);
	}

	public void fireSettingsChanged() {
		Object[] ll = listeners.getListenerList();
		// EventListenerList keeps class and listener in pairs, so the loop steps by two from the
		// end, and the most recently added listener is notified first.
		for (int i = ll.length - 2; i >= 0; i -= 2) {
			if (ll[i] == SettingsListener.class) {
				(((SettingsListener) ll[i + 1])).settingsChanged();
			}
		}
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public boolean isUsingProxy() {
		return usingProxy;
	}

	public void setUsingProxy(boolean usingProxy) {
		this.usingProxy = usingProxy;
	}

	@Override
	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	@Override
	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	@Override
	public boolean isAuthenticating() {
		return authenticating;
	}

	public void setAuthenticating(boolean authenticating) {
		this.authenticating = authenticating;
	}

	@Override
	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	@Override
	public char[] getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(char[] proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	/**
	 * @return settings file
	 */
	public File getSettingsFile() {
		// Returns null outside kanton versions; load() and save() check isKantonVersion() before
		// calling it.
		if (AppContext.getInstance().isKantonVersion()) {
			return new File(AppContext.getInstance().getUserDirectory(),
					settingsFileName);
		} else {
			logger.log(Level.WARNING, "settings.xml can only be accessed in kanton versions");
			return null;
		}
	}

	public boolean isAutoUpdateEnabled() {
		// Is true when the key is absent; any value other than "true", in any letter case, gives
		// false.
		return Boolean.parseBoolean(settingsProps.getProperty(
				"autoupdate.enabled", Boolean.TRUE.toString()));
	}

	public String getPrivateEfilingUrl() {
		return settingsProps.getProperty("efiling.url.private", "");
	}

	public String getProfessionalEfilingUrl() {
		return settingsProps.getProperty("efiling.url.professional", "");
	}
}

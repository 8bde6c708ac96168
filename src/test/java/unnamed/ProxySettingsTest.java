/*
 * Checks that proxy settings saved to the Feedback preferences load back whole, with the password
 * not stored as plain text. It also checks that StringCipher opens a sealed text only with the key
 * that sealed it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.GeneralSecurityException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.Feedback;
import com.beltavia.app.tool.StringCipher;

class ProxySettingsTest {

    /**
     * The preference keys removed after every test, so values saved here do not stay in the shared
     * preferences.
     */
    private static final String[] KEYS = { "state.formatDate", "proxy.enabled", "proxy.host", "proxy.port",
            "proxy.authentication.enabled", "proxy.user", "proxy.password" };

    @AfterEach
    void forget() {
        Preferences prefs = Feedback.getPreferences();
        for (String key : KEYS) {
            prefs.remove(key);
        }
    }

    @Test
    void savedProxyIsLoadedBackWithItsPassword() {
        ProxySettings saved = new ProxySettings();
        // Loading first starts from the stored state before each field is set.
        saved.load();
        saved.setUsingProxy(true);
        saved.setProxyHost("proxy.example.org");
        saved.setProxyPort(3128);
        saved.setAuthenticating(true);
        saved.setProxyUser("anna");
        saved.setProxyPassword("s3cret".toCharArray());
        saved.save();

        // The stored password entry must not contain the plain text.
        assertTrue(!Feedback.getPreferences().get("proxy.password", "").contains("s3cret"));
        ProxySettings loaded = new ProxySettings();
        loaded.load();
        assertTrue(loaded.isUsingProxy());
        assertEquals("proxy.example.org", loaded.getProxyHost());
        assertEquals(3128, loaded.getProxyPort());
        assertEquals("anna", loaded.getProxyUser());
        // A fresh instance reads everything back, and the password returns as the same characters.
        assertArrayEquals("s3cret".toCharArray(), loaded.getProxyPassword());
    }

    @Test
    void passwordDoesNotOpenWithAnotherKey() throws GeneralSecurityException {
        String sealed = StringCipher.encrypt("s3cret", "one".toCharArray());
        assertEquals("s3cret", StringCipher.decrypt(sealed, "one".toCharArray()));
        // A wrong key fails with GeneralSecurityException instead of returning some other text.
        assertThrows(GeneralSecurityException.class, () -> StringCipher.decrypt(sealed, "two".toCharArray()));
        // Text that was never sealed fails the same way.
        assertThrows(GeneralSecurityException.class, () -> StringCipher.decrypt("not sealed", "one".toCharArray()));
        // Empty input decrypts to empty instead of failing.
        assertEquals("", StringCipher.decrypt("", "one".toCharArray()));
    }
}

/*
 * Checks that the commune list of the application context follows the canton and tax year in the
 * global configuration: for Neuchâtel 2015 it contains a commune ending in "Neuchâtel", and for
 * 1999 it is empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AppContextTest {

    /** The commune fields of the NE pages offer the communes of the canton's shipped tax data. */
    @Test
    void communesAreThoseOfTheModulesCantonAndYear() {
        try {
            AppConfig.instance = new AppConfig("", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
            String[] communes = AppContext.getInstance().getCommunities();
            assertTrue(Arrays.stream(communes).anyMatch(c -> c.endsWith("Neuchâtel")), Arrays.toString(communes));
            AppConfig.instance = new AppConfig("", true, CantonCode.NE, AppType.TYPE_NP, 1999, true);
            assertEquals(0, AppContext.getInstance().getCommunities().length);
        } finally {
            // Clearing the static instance in finally means a failed assertion still leaves no
            // configuration behind for other tests.
            AppConfig.instance = null;
        }
    }
}

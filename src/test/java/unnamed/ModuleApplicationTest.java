/*
 * Checks that the NE module application answers -version without starting up, and that after it is
 * built the shared context and configuration report the expected tax year and name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModuleApplicationTest {

    static ModuleApplication app;

    /** The NE module's configuration, as the start class builds it. */
    static ModuleApplication startNe() {
        // The anonymous subclass supplies the application name and a French-only locale list;
        // release clears AppConfig.instance after all tests.
        return new ModuleApplication(CantonCode.NE, new FormContainer("NE"), true, "15.3.43", "22.06.2016 09:33", true) {
            @Override
            public String getKantonAppName() {
                return "Tax Declaration " + AppContext.getInstance().getAppNameSuffix();
            }

            @Override
            protected java.util.Locale[] getSupportedLocales() {
                return new java.util.Locale[] { new java.util.Locale("fr") };
            }
        };
    }

    @BeforeAll
    static void configure() {
        app = startNe();
    }

    @AfterAll
    static void release() {
        AppConfig.instance = null;
    }

    @Test
    void versionArgumentIsHandledWithoutBooting() {
        // true means the argument was handled, so the caller need not boot; an empty argument list
        // returns false.
        assertTrue(app.processArguments(new String[] { "-version" }));
        assertFalse(app.processArguments(new String[0]));
        assertEquals(2015, AppContext.getInstance().getTaxYear());
        // The expected name matches what getKantonAppName builds when the context's suffix is the
        // tax year.
        assertEquals("Tax Declaration 2015", AppConfig.getInstance().getAppName());
    }
}

/*
 * Checks TaxFormTypeMapper for NE in two ways. The first is its export of import information to an
 * XML file in a temporary directory. The second is how its module codes, local codes and common
 * form codes line up. Each test sets the NE configuration through LocaleResourcesTest, and the
 * static hook run after all tests drops it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.module.NE.tax.data.TaxFormTypeMapper;

class AbstractModuleTest {

    /** Other tests run without the module's configuration. */
    @AfterAll
    static void forgetConfiguration() {
        AppConfig.instance = null;
    }

    /**
     * JUnit creates a fresh directory for this field and removes it afterwards.
     */
    @TempDir
    File dir;

    /** The import information export lists, per declaration type, the forms next year takes over. */
    @Test
    void importInfoListsTheFormsOfEachSupportedType() throws Exception {
        LocaleResourcesTest.configureNe();
        File file = new File(dir, "import_info.xml");
        new TaxFormTypeMapper(false).exportTo(file, "NE2015");
        // The file is read as UTF-8, so captions with accents compare correctly.
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<importInfo module=\"NE\" year=\"2015\" name=\"NE2015\">"), xml);
        assertTrue(xml.contains("<type name=\"type_NP_AK\">"), xml);
        assertTrue(xml.contains("<module code=\"27\" caption=\"Annexe 5 (Immeubles privés)\"/>"), xml);
        // type_NP_GU has no entry in the export.
        assertFalse(xml.contains("type_NP_GU"), xml);
    }

    /** The common forms are added only when the module uses them and offers some. */
    @Test
    void commonFormsFollowTheConfiguration() {
        LocaleResourcesTest.configureNe();
        TaxFormTypeMapper mapper = new TaxFormTypeMapper(false);
        // Each module has a local code, so both arrays have the same length.
        assertEquals(mapper.getModules(SteType.type_NP).length, mapper.getLocalCodes(SteType.type_NP).length);
        AppConfig.getInstance().setUsingCommonModules(true);
        // Even with common modules switched on, type_NP gets an empty array of common codes, not
        // null.
        assertArrayEquals(new byte[0], mapper.getAuxCodes(SteType.type_NP));
    }
}

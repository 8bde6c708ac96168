/*
 * Checks, under the NE configuration in French, that the module's guide entries open documents
 * that exist as files, and that texts are looked up in the module's bundle and then the
 * framework's, with a marker for a missing key. configureNe sets the shared static
 * AppConfig.instance. Other test classes call it too, and this class clears it after all its
 * tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Locale;

import javax.swing.Action;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.OpenDocumentAction;
import com.beltavia.module.NE.app.NoticeActions;

class LocaleResourcesTest {

    /** Other tests run without the module's configuration. */
    @AfterAll
    static void forgetConfiguration() {
        AppConfig.instance = null;
    }

    /** The configuration of the NE module for 2015 in French, as its start class makes it. */
    static void configureNe() {
        // The French locale set next is the one the framework lookup below is expected to answer
        // in.
        AppConfig.instance = new AppConfig("Tax Declaration 2015", true, CantonCode.NE, AppType.TYPE_NP, 2015, true);
        AppConfig.instance.setSupportedLocales(new Locale("fr"));
    }

    @BeforeAll
    static void configure() {
        configureNe();
    }

    @Test
    void guideEntriesOpenTheModulesDocuments() {
        Action[] notices = new NoticeActions().getNoticeActions();
        // Exactly five entries are expected, and each must be an OpenDocumentAction, or the cast
        // below throws ClassCastException.
        assertEquals(5, notices.length);
        for (Action notice : notices) {
            File document = ((OpenDocumentAction) notice).resolveDocument();
            // The path is the failure message, so a missing document is named in the report.
            assertTrue(document.isFile(), document.getPath());
        }
    }

    @Test
    void textsComeFromTheModuleBundleThenTheFrameworkBundle() {
        assertEquals("welcome.html", LocaleResources.getLanguageString("Resource", "fileWelcomeText.path"));
        assertEquals("Fichier", LocaleResources.getFallbackString("Framework", "Menu.file.text"));
        assertEquals("JMA", LocaleResources.getBundleString("VectorForms", "QFDateInputField.FormatChar.text"));
        // A missing key yields a placeholder text instead of an exception, so only its prefix is
        // checked.
        assertTrue(LocaleResources.getFallbackString("Framework", "no.such.key").startsWith("[MISSING RESOURCE"));
    }
}

/*
 * Checks that saving the heap settings twice leaves one line per setting in the user's
 * custom.settings file, and that a fresh instance loads the last value back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MemorySettingsTest {

    /** Other tests run without the module's configuration. */
    @AfterAll
    static void forgetConfiguration() {
        AppConfig.instance = null;
    }

    @TempDir
    File home;

    @Test
    void secondSaveKeepsOneHeapSetting() throws Exception {
        // Reuses the NE configuration, which this class clears again after all its tests.
        LocaleResourcesTest.configureNe();
        String realHome = System.getProperty("user.home");
        // Pointing user.home at the temporary directory keeps the settings file out of the real
        // home, and the finally block restores it even when an assertion fails.
        System.setProperty("user.home", home.getPath());
        try {
            MemorySettings settings = new MemorySettings();
            settings.load();
            settings.setXmx(512);
            settings.save();
            settings.setXmx(768);
            settings.save();
            File file = new File(AppContext.getInstance().getUserDirectory(), "custom.settings");
            List<String> lines = Files.readAllLines(file.toPath());
            // After 512 and then 768, the file must hold the unchanged -Xms64M and only the latest
            // -Xmx. So the second save replaces the heap line instead of appending another.
            assertEquals(Arrays.asList("-Xms64M", "-Xmx768M"), lines);
            MemorySettings reloaded = new MemorySettings();
            reloaded.load();
            assertEquals(768, reloaded.getXmx());
        } finally {
            System.setProperty("user.home", realHome);
        }
    }
}

package com.beltavia.app.tool.windows;

import com.jgoodies.util.Utilities;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.FileCopier;

public class WinTools {
    private static final Logger logger = Logger.getLogger(WinTools.class.getName());

    private native static boolean shellExecute0(String command);

    /**
     * Throws on every non-Windows system before any native code is loaded. Throws as well when the
     * native call reports failure.
     */
    public static void shellExecute(String command) throws Exception {
        if (!Utilities.IS_OS_WINDOWS) {
            throw new Exception("shellExecute can only be called on windows");
        }

        ensureNativeLibraryLoaded();

        boolean successful = shellExecute0(command);
        if (!successful) {
            throw new Exception("shell execute returned false for command: '" + command + "'");
        }
    }

    /**
     * Loads the native WinTools dll. Depending on the system property "os.arch" it gets the appropriate
     * implementation from the classpah.
     */
    private static void ensureNativeLibraryLoaded() throws Exception {
        // A JVM-wide system property marks the library as loaded. Repeated calls, even from other
        // class loaders, therefore skip extracting and loading it again.
        if (Boolean.getBoolean("IsPlatformWinToolsLibraryLoaded")) {
            // the dll is already loaded
            return;
        }

        // Any Throwable, including the linkage errors from System.load, is wrapped in a single
        // Exception for the caller.
        try {
            // try to cleanup already existing tmp files. do it before we create any new tmp files
            tryToDeleteExistingLibraryTmpFiles();

            // resource path of the dll for the current architecture
            String windowsWinToolsLibString = "WinToolsPlatform_" + System.getProperty("os.arch") + ".dll";
            // The resource name depends on the JVM architecture. For example, os.arch "amd64"
            // gives "/WinToolsPlatform_amd64.dll" at the classpath root.
            String winToolsLibPath = "/" + windowsWinToolsLibString;

            // open stream to load lib
            InputStream is = WinTools.class.getResourceAsStream(winToolsLibPath);
            if (is == null) {
                throw new Exception("library input stream is null for resource path: '" + winToolsLibPath + "'");
            }

            // copy stream to tmp file.
            File winToolsLibTmpFile = File.createTempFile("WinTools", ".dll");
            // The cleanup step ran before this temp file was created. Reversing the order would
            // delete the copy that is about to be loaded.
            FileCopier.copy(is, winToolsLibTmpFile);

            // load dll of architecture into system
            System.load(winToolsLibTmpFile.getCanonicalPath());

            // set flag that dll is loaded and exit method
            System.setProperty("IsPlatformWinToolsLibraryLoaded", "true");
        } catch (Throwable e) {
            throw new Exception("failed to load WinTools dll", e);
        }
    }

    /**
     * Removes files from earlier runs that share the "WinTools" temp prefix. A file that cannot be
     * removed is left in place, and cleanup never stops the load.
     */
    private static void tryToDeleteExistingLibraryTmpFiles() {
        File tmpDirFile = new File(System.getProperty("java.io.tmpdir"));
        File[] dllFiles = tmpDirFile.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                String fileName = pathname.getName();
                return fileName.startsWith("WinTools")
                        && (fileName.endsWith(".64.dll") || fileName.endsWith(".32.dll") || fileName.endsWith(".dll"));
            }
        });

        for (File dllFile : dllFiles) {
            try {
                dllFile.delete();
            } catch (Exception e) {
                logger.log(Level.WARNING, "failed to delete WinTools dll tmp file: '" + dllFile.getAbsolutePath() + "'. " + e);
            }
        }
    }
}

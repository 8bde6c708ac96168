package com.beltavia.app.tool;

import java.io.File;

/**
 * Opens files with the program the system associates with them; where there is none, the user is
 * told, as for the program's other documents.
 */
public final class FileActions {

    private FileActions() {
    }

    public static void open(File file) {
        UrlOpener.open(file.getAbsolutePath());
    }
}

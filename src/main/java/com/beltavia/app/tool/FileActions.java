package com.beltavia.app.tool;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/** Opens files with the program the system associates with them. */
public final class FileActions {

    private FileActions() {
    }

    public static void open(File file) throws IOException {
        Desktop.getDesktop().open(file);
    }
}

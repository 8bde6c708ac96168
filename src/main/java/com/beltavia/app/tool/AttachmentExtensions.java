package com.beltavia.app.tool;

/**
 * The kinds of file, besides PDF, that can be attached to a declaration.
 */
public final class AttachmentExtensions {

    private static final String[] EXTENSIONS = { ".jpg", ".jpeg", ".png", ".tif", ".tiff" };

    private AttachmentExtensions() {
    }

    /** The extensions with their leading dot. */
    public static String[] listFileExtensions() {
        return EXTENSIONS.clone();
    }
}

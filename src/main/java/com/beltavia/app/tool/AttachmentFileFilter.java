/*
 * Swing file-chooser filter that shows directories plus files ending in .pdf or in any extension
 * from AttachmentExtensions.listFileExtensions(), matched case-insensitively.
 */
package com.beltavia.app.tool;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

import unnamed.LocaleResources;

/**
 * Filter Klasse um die "erlaubten" Attachments bei {@link AttachmentsManager} anzuzeigen.
 * <p>
 * FileFilter uses {@link AttachmentExtensions#listFileExtensions()}!!!
 *
 */
public class AttachmentFileFilter extends FileFilter {
    private String defaultExtension = ".pdf";
    private String[] extensions = AttachmentExtensions.listFileExtensions();

    /**
     * Static, so the localized label and extension list are built by the first constructor call
     * only and shared by all later instances.
     */
    private static String description = null;

    public AttachmentFileFilter() {
        if (description == null) {
            description = LocaleResources.getFallbackString("Framework", "AttachmentsManager.FileFilterDescription.text");

            // With extensions {".png"}, the label becomes the localized text followed by " (*.pdf;
            // *.png)".
            description += " (*" + defaultExtension;
            for (int i = 0; i < extensions.length; i++) {
				description += "; *" + extensions[i];
            }
			description += ")";
        }
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can still navigate into folders.
        if (file.isDirectory())
            return true;
        // Lower-casing with Locale.ROOT keeps the match independent of the default locale.
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(defaultExtension.toLowerCase(Locale.ROOT)))
            return true;

        for (int i = 0; i < extensions.length; i++) {
            if (file.getName().toLowerCase(Locale.ROOT).endsWith(extensions[i].toLowerCase(Locale.ROOT)))
                return true;
        }

        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }
}

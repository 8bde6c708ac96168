package com.beltavia.app.tool;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

import unnamed.LocaleResources;
import unnamed.StringUtils;

/**
 * Menu action that opens one of the module's documents, such as a guide notice, in the program
 * the desktop uses for it. The path is taken below the module's resource folder; a document inside
 * the program's archive is first copied to a temporary file.
 */
public class OpenDocumentAction extends AbstractAction {

    private static final Logger LOG = Logger.getLogger(OpenDocumentAction.class.getName());

    private final String path;

    public OpenDocumentAction(String label, String path) {
        super(label);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UrlOpener.open(resolveDocument().getAbsolutePath());
    }

    /** The document as a file; a name that is not found stands as it is, so opening it reports the failure. */
    public File resolveDocument() {
        URL url = LocaleResources.getResourceUrl(LocaleResources.getLanguagePath(path));
        if (url == null) {
            url = LocaleResources.getResourceUrl(path);
        }
        if (url == null) {
            return new File(path);
        }
        try {
            if ("file".equals(url.getProtocol())) {
                return new File(url.toURI());
            }
            String name = new File(path).getName();
            File copy = File.createTempFile("doc", StringUtils.getExtension(name));
            copy.deleteOnExit();
            try (InputStream in = url.openStream()) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return copy;
        } catch (Exception x) {
            LOG.log(Level.WARNING, "failed to read " + url, x);
            return new File(path);
        }
    }
}

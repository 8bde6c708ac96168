package com.beltavia.app.tool;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import unnamed.LocaleResources;

/**
 * Hands a web address to the desktop's browser, or a file to the program the desktop opens it
 * with. Where the desktop cannot do that, the user is told and nothing is thrown.
 */
public final class UrlOpener {

    private static final Logger LOG = Logger.getLogger(UrlOpener.class.getName());

    private UrlOpener() {
    }

    /**
     * True when the address answers: a web address with a status below 400, a file when it
     * exists.
     */
    public static boolean isAvailable(String url) {
        if ((url == null) || url.trim().isEmpty()) {
            return false;
        }
        try {
            URI uri = toUri(url);
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                return "file".equals(uri.getScheme()) && new File(uri).exists();
            }
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setRequestMethod("HEAD");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                return c.getResponseCode() < 400;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            LOG.log(Level.INFO, "not available: " + url, e);
            return false;
        }
    }

    /**
     * Opens the address or file; returns false, after telling the user, when that failed.
     */
    public static boolean open(String url) {
        try {
            if ((url == null) || url.trim().isEmpty()) {
                throw new IllegalArgumentException("no address");
            }
            URI uri = toUri(url);
            if (!Desktop.isDesktopSupported()) {
                throw new UnsupportedOperationException("the desktop offers no browser");
            }
            Desktop desktop = Desktop.getDesktop();
            if ("file".equals(uri.getScheme()) && desktop.isSupported(Desktop.Action.OPEN)) {
                desktop.open(new File(uri));
            } else if (desktop.isSupported(Desktop.Action.BROWSE)) {
                desktop.browse(uri);
            } else {
                throw new UnsupportedOperationException("the desktop offers no browser");
            }
            return true;
        } catch (Exception e) {
            report(url, e);
            return false;
        }
    }

    private static URI toUri(String url) throws Exception {
        String u = url.trim();
        if (u.matches("(?i)(https?|file|mailto):.*")) {
            return new URL(u).toURI();
        }
        return new File(u).getAbsoluteFile().toURI();
    }

    private static void report(String url, Exception e) {
        LOG.log(Level.WARNING, "failed to open " + url, e);
        if (!GraphicsEnvironment.isHeadless()) {
            String text = LocaleResources.getFallbackString("Framework", "Message.OpenUrlFailed.text");
            JOptionPane.showMessageDialog(null, text + "\n" + url, Feedback.getInstance().getTitle(),
                    JOptionPane.WARNING_MESSAGE);
        }
    }
}

package com.beltavia.app.tool;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import unnamed.LocaleResources;

/**
 * Branding des Produktes.
 * <p>
 * Sollte der Name einer Message nicht in der Messages.properties Bundle-Datei gefunden werden, so wird KEIN entsprechendes
 * Property gesetzt/ benutzt.
 * <p>
 * Da die methoden abstract sind, zwingen wir die ableitenden Klassen die Methoden auszuprogrammieren. Sollte es Properties zu diesen
 * Methoden geben so setzen wir diese vor dem Ausführen der abstract Methoden (im Constructor)
 *
 */
public abstract class AppBranding {
    private static final Logger logger = Logger.getLogger(AppBranding.class.getName());

    /**
     * This initializer runs before any subclass fields or constructor body. An override of
     * getBundleName must return its value without relying on subclass instance state.
     */
    protected String bundleName = getBundleName();

    protected abstract String getBundleName();

    private String customerName = null;
    private String customerUrl = null;
	private String urlExtension;

    private ImageIcon splashImage = null;

    private ImageIcon startPanelTopImage = null;

    public AppBranding() {
        // bundleName has already been set by the field initializer at this point, so the lookups
        // below use it.
        loadSettings();
    }

    /**
     * Each property is set only if its key exists in the bundle. A missing key leaves the field
     * null, and the matching getter then returns null.
     */
    protected void loadSettings() {
        if (LocaleResources.hasLanguageString(bundleName, "customer.name")) {
            customerName = LocaleResources.getLanguageString(bundleName, "customer.name");
        }
        if (LocaleResources.hasLanguageString(bundleName, "customer.url")) {
            customerUrl = LocaleResources.getLanguageString(bundleName, "customer.url");
        }
        if (LocaleResources.hasLanguageString(bundleName, "splash.image")) {
            splashImage = LocaleResources.getLanguageIcon(bundleName, "splash.image");
        }
        if (LocaleResources.hasLanguageString(bundleName, "start_panel_top.image")) {
            startPanelTopImage = LocaleResources.getLanguageIcon(bundleName, "start_panel_top.image");
        }
		if (LocaleResources.hasLanguageString(bundleName, "urlExtension.str")) {
			urlExtension = LocaleResources.getLanguageString(bundleName, "urlExtension.str");
		}
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public ImageIcon getStartPanelTopImage() {
        return startPanelTopImage;
    }

    public abstract boolean isRegistrationRequired();

    /**
     * Sprich ob am oberen Rand eine Logo Leiste ist oder nicht.
     */
    public boolean usesCustomHeader() {
        return false;
    }

    public abstract String getProductName();

    public abstract String getProductVersion();

    public abstract String getInstallerName();

    /**
     * A null return tells the caller to keep its own default color.
     */
    public Color getStartPanelBackground() {
        return null;
    }

    public Color getStartPanelForeground() {
        return null;
    }

	public String getUrlExtension() {
		return urlExtension;
	}
}

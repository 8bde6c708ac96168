package com.beltavia.app.tool;

import java.awt.Insets;

import unnamed.MainFrame;
import unnamed.TaxChecker;
import unnamed.ModuleApplication;
import unnamed.ZoomSettings;

/**
 * One running instance of the program: its start class, main window, main module (the open
 * declaration), the actions of the main window and the services the pages and dialogs reach
 * through it.
 */
public class InstanceContext {

    private final ModuleApplication startupClass;
    private MainFrame mainFrame;
    private ToolContext mainModule;
    private WelcomeDialogProvider welcomeDialogProvider;
    private Insets customTopPanelImageInsets = new Insets(0, 0, 0, 0);
    private final Zoom zoom = new Zoom();
    private TaxChecker taxChecker;

    public InstanceContext(ModuleApplication startupClass) {
        this.startupClass = startupClass;
    }

    public ModuleApplication getStartupClass() {
        return startupClass;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    /** The main module: the open declaration and what is done with it. */
    public ToolContext getMainModule() {
        return mainModule;
    }

    public void setMainModule(ToolContext mainModule) {
        this.mainModule = mainModule;
    }

    public WelcomeDialogProvider getWelcomeDialogProvider() {
        return welcomeDialogProvider;
    }

    public void setWelcomeDialogProvider(WelcomeDialogProvider welcomeDialogProvider) {
        this.welcomeDialogProvider = welcomeDialogProvider;
    }

    /** The space the main window's top banner keeps free left and right of the module's image. */
    public Insets getCustomTopPanelImageInsets() {
        return customTopPanelImageInsets;
    }

    public void setCustomTopPanelImageInsets(Insets customTopPanelImageInsets) {
        this.customTopPanelImageInsets = customTopPanelImageInsets;
    }

    /** The tax check of the open declaration. */
    public TaxChecker getTaxChecker() {
        if (taxChecker == null) {
            taxChecker = new TaxChecker(this);
        }
        return taxChecker;
    }

    /** The zoom of the page view. */
    public Zoom getZoom() {
        return zoom;
    }

    /**
     * The zoom of the page view: the mode (0 as set, 1 full page, 2 page width, 3 whole page) and
     * scale are kept in the settings the view listens to.
     */
    public static final class Zoom {

        private final ZoomSettings settings = new ZoomSettings();
        private Runnable centerer;

        public ZoomSettings getSettings() {
            return settings;
        }

        public void setZoomMode(byte mode) {
            settings.setMode(mode);
        }

        /** Back to 100 percent. */
        public void resetZoom() {
            settings.setScalePercent(100);
        }

        /** Scrolls the view so the middle of the page is shown. */
        public void centerView() {
            if (centerer != null) {
                centerer.run();
            }
        }

        /** The view hands in how it centres itself. */
        public void setCenterer(Runnable centerer) {
            this.centerer = centerer;
        }
    }
}

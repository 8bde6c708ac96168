package com.beltavia.app.tool;

import java.awt.Insets;

import unnamed.DndService;
import unnamed.DomainModel;
import unnamed.DomainRegistry;
import unnamed.EventBus;
import unnamed.FormItem;
import unnamed.GemeindeDirectory;
import unnamed.GemeindeRegistry;
import unnamed.FormList;
import unnamed.InlineCalculator;
import unnamed.MainFrame;
import unnamed.NavigationTarget;
import unnamed.RenderContext;
import unnamed.TaxChecker;
import unnamed.ValueModule;
import unnamed.ModuleApplication;
import unnamed.ZoomSettings;

/**
 * One running instance of the program: its start class, main window, main module (the open
 * declaration), the actions of the main window and the services the pages and dialogs reach
 * through it.
 */
public class InstanceContext implements TaxApplication {

    private final ModuleApplication startupClass;
    private MainFrame mainFrame;
    private ToolContext mainModule;
    private WelcomeDialogProvider welcomeDialogProvider;
    private Insets customTopPanelImageInsets = new Insets(0, 0, 0, 0);
    private final Zoom zoom = new Zoom();
    private TaxChecker taxChecker;
    private final EventBus applicationEventBus = new EventBus();
    private final DomainRegistry domainModelRegistry = new DomainRegistry();
    private final DomainRegistry domainImportRegistry = new DomainRegistry();
    private Object domainModel;
    private final DndService eventCollector = new DndService();
    private final Navigator navigator = new Navigator();
    private final TaxManager taxManager = new TaxManager();
    private final AttachmentsManager attachmentsManager = new AttachmentsManager();
    private RenderContext printPreferences;
    private MainWindowActions mainController;
    private GemeindeDirectory gemeindeDirectory;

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

    /** The events of the whole program, such as a change of the declaration's data. */
    public EventBus getApplicationEventBus() {
        return applicationEventBus;
    }

    /** The data definitions of the declarations. */
    public DomainRegistry getDomainModelRegistry() {
        return domainModelRegistry;
    }

    /** The data definitions of declarations of another year that are imported. */
    public DomainRegistry getDomainImportRegistry() {
        return domainImportRegistry;
    }

    /** The calculation controller of the declaration constructed last. */
    public Object getDomainModel() {
        return domainModel;
    }

    public void setDomainModel(Object domainModel) {
        this.domainModel = domainModel;
    }

    /** The communes of the module's canton, read on first use. */
    @Override
    public GemeindeDirectory getGemeindeDirectory() {
        if (gemeindeDirectory == null) {
            gemeindeDirectory = new GemeindeDirectory(GemeindeRegistry.getInstance());
        }
        return gemeindeDirectory;
    }

    /** The named value lists (enumerations) of the open declaration's domain model. */
    public DomainModel getDictionary() {
        return getMainModule().getCurrentTaxData().getDocumentModel().getDomainModel();
    }

    /** Runs the tasks handed to it later, in order, on the event thread. */
    public DndService getEventCollector() {
        return eventCollector;
    }

    /** The print settings of the open declaration, made on first use. */
    public RenderContext getPrintPreferencesForTaxDeclaration() {
        if (printPreferences == null) {
            printPreferences = new RenderContext(this);
        }
        return printPreferences;
    }

    /** The links between fields that the page view follows from one field to the next. */
    /** The actions of the main window; the print dialog prints through them. */
    public MainWindowActions getMainController() {
        return mainController;
    }

    public void setMainController(MainWindowActions mainController) {
        this.mainController = mainController;
    }

    /** The printable forms of the open declaration, as they stand when asked. */
    public FormList.Holder getFormListHolder() {
        return () -> new FormList(getMainModule().getCurrentTaxData());
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /** Loads the program's engines on request. */
    public TaxManager getTaxManager() {
        return taxManager;
    }

    /** The tax check of the open declaration. */
    public TaxChecker getTaxChecker() {
        if (taxChecker == null) {
            taxChecker = new TaxChecker(this);
        }
        return taxChecker;
    }

    /** Whether the attachments of the open declaration are shown. */
    public AttachmentsManager getAttachmentsManager() {
        return attachmentsManager;
    }

    /** A calculator for the focused field, rounding its results with the given rounding mode. */
    public InlineCalculator getInlineCalulator(int roundingMode, String text) {
        return new InlineCalculator(getMainFrame(), roundingMode, text);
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

    /**
     * Whether the main window shows the panel of the open declaration's attachments; listeners of
     * "enabled" are told when it changes.
     */
    public final class AttachmentsManager {

        private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void enable() {
            setEnabled(true);
        }

        public void disable() {
            setEnabled(false);
        }

        private void setEnabled(boolean enabled) {
            boolean old = this.enabled;
            this.enabled = enabled;
            changes.firePropertyChange("enabled", old, enabled);
        }

        public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
            changes.addPropertyChangeListener(listener);
        }

        /** True when attachments were added to the open declaration since it was saved. */
        public boolean hasUnsaved() {
            return (mainModule != null) && mainModule.hasUnsavedAttachments();
        }

        /** The attachments of the open declaration. */
        public java.util.List<unnamed.Attachment> getAttachments() {
            java.util.List<unnamed.Attachment> list = new java.util.ArrayList<unnamed.Attachment>();
            unnamed.AbstractTaxData taxData = (mainModule == null) ? null : mainModule.getCurrentTaxData();
            if (taxData != null) {
                for (int i = 0; i < taxData.getAttachmentSet().size(); i++) {
                    list.add(taxData.getAttachmentSet().get(i));
                }
            }
            return list;
        }
    }

    /**
     * The links from a field to the fields the user is taken to from it: the pages register them
     * when they are set up, the page view follows them.
     */
    public final class Navigator {

        private final java.util.Map<String, java.util.List<NavigationTarget>> links = new java.util.HashMap<>();

        /**
         * Registers the link from the origin to the goal.
         *
         * @param byCategory true when the origin stands for its category of fields
         * @param select true when the goal is to be selected, not only shown
         */
        public void navigate(boolean byCategory, NavigationTarget origin, NavigationTarget goal, boolean select) {
            links.computeIfAbsent(origin.getKey(), k -> new java.util.ArrayList<>()).add(goal);
        }

        /** The form of the page the main window shows, null when none. */
        public FormItem getCurrentForm() {
            ValueModule page = (mainFrame == null) ? null : mainFrame.getCurrentPage();
            return (page == null) ? null : new FormItem(page, 0);
        }

        /** Which of the pages of its form the main window shows (0 for the first). */
        public int getCurrentDataSet() {
            return (mainFrame == null || mainFrame.getCurrentPage() == null) ? 0 : mainFrame.getCurrentDataSet();
        }

        /** Where the navigator leads from the key: the form of its first goal and the goal's row. */
        public unnamed.NavigatorEntry findEntry(String key) {
            java.util.List<NavigationTarget> goals = getTargets(key);
            if (goals.isEmpty() || mainModule == null || mainModule.getCurrentTaxData() == null) {
                return null;
            }
            NavigationTarget goal = goals.get(0);
            ValueModule page = mainModule.getCurrentTaxData()
                    .findModuleByNamespace(unnamed.PrintControl.namespaceOf(goal.getKey()));
            return (page == null) ? null : new unnamed.NavigatorEntry(new FormItem(page, 0), goal.getRow());
        }

        /** The goals linked from the field of the key, in the order they were registered. */
        public java.util.List<NavigationTarget> getTargets(String key) {
            return links.getOrDefault(key, java.util.Collections.<NavigationTarget>emptyList());
        }
    }

    /** Loads the program's engines on request, such as the report engine of the printed forms. */
    public static final class TaxManager {

        /** The command that loads the report engine; it answers Boolean.TRUE when it is there. */
        public static final String LOAD_REPORT_ENGINE = "LOAD.JASPER.REPORT.ENGINE";

        /**
         * Runs the command; an unknown command answers null.
         */
        public Object callDocumentManager(String command, Object argument) {
            if (LOAD_REPORT_ENGINE.equals(command)) {
                try {
                    Class.forName("net.sf.jasperreports.engine.JasperFillManager");
                    return Boolean.TRUE;
                } catch (ClassNotFoundException | LinkageError e) {
                    java.util.logging.Logger.getLogger(InstanceContext.class.getName())
                            .log(java.util.logging.Level.WARNING, "no report engine", e);
                    return Boolean.FALSE;
                }
            }
            return null;
        }
    }

    private final unnamed.KurslisteUIFactory kurslisteUIFactory = new unnamed.KurslisteUIFactory();

    /** Opens the Kursliste overview of a securities table. */
    public unnamed.KurslisteUIFactory getKurslisteUIFactory() {
        return kurslisteUIFactory;
    }
}

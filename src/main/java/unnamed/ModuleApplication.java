package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.SwingUtilities;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainMenu;
import com.beltavia.app.tool.MainWindowActions;
import com.beltavia.app.tool.ToolContext;
import com.beltavia.app.tool.UtcInstanceContext;
import com.beltavia.app.tool.WelcomeDialogProvider;
import com.jgoodies.splash.Splash;

/**
 * The start of a tax module's program. A module's start class passes its canton, the root of its
 * forms and its version, and overrides the hooks that configure its splash, name, locales and
 * main window. {@link #boot()} then configures the program and opens the main window.
 */
public abstract class ModuleApplication {

    private static final Logger LOG = Logger.getLogger(ModuleApplication.class.getName());

    private final CantonCode canton;
    private final FormContainer rootSection;
    private final boolean fromMain;
    private final String version;
    private final String buildDate;
    private InstanceContext context;

    /**
     * @param canton the module's canton
     * @param rootSection the root of the module's forms; naming it loads them
     * @param fromMain true when started from the start class's main method
     * @param version the program's version; its first number is the tax year's last two digits
     * @param buildDate when this version was built
     * @param supressWarning true to skip the developer property files
     */
    protected ModuleApplication(CantonCode canton, FormContainer rootSection, boolean fromMain, String version,
            String buildDate, boolean supressWarning) {
        this.canton = canton;
        this.rootSection = rootSection;
        this.fromMain = fromMain;
        this.version = version;
        this.buildDate = buildDate;
        int taxYear = 2000 + Integer.parseInt(version.substring(0, version.indexOf('.')));
        // The program's name ends with the tax year, which the configuration holds: the first
        // configuration gives the year, the second carries the name built from it.
        AppConfig.instance = new AppConfig("", fromMain, canton, AppType.TYPE_NP, taxYear, true);
        AppConfig.instance = new AppConfig(getKantonAppName(), fromMain, canton, AppType.TYPE_NP, taxYear,
                supressWarning);
        AppConfig.instance.setSupportedLocales(getSupportedLocales());
        AppConfig.instance.setUsingCommonModules(isUsingCommonModules());
    }

    public CantonCode getCanton() {
        return canton;
    }

    public FormContainer getRootSection() {
        return rootSection;
    }

    public boolean isFromMain() {
        return fromMain;
    }

    public String getVersion() {
        return version;
    }

    public String getBuildDate() {
        return buildDate;
    }

    /**
     * Handles the arguments that ask for information instead of the program: "-version" prints
     * the name, version and build date.
     *
     * @return true when the arguments were handled and the program is not to start
     */
    public boolean processArguments(String[] args) {
        for (String arg : args) {
            if ("-version".equals(arg) || "--version".equals(arg)) {
                System.out.println(getKantonAppName() + " " + version + " (" + buildDate + ")");
                return true;
            }
        }
        return false;
    }

    /** Configures the program and opens the main window on the event thread. */
    public void boot() {
        Locale.setDefault(AppConfig.getInstance().getPreferredLocale());
        installErrorLog();
        configureKantonSplash();
        Splash.start();
        try {
            SwingUtilities.invokeAndWait(this::openMainWindow);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "failed to start", e);
        } finally {
            Splash.stop();
        }
    }

    /** Unless another log handler is installed, warnings go to the error log the log file menu opens. */
    private static void installErrorLog() {
        if (AppConfig.hasCustomLogHandler()) {
            return;
        }
        try {
            FileHandler handler = new FileHandler(AppConfig.getInstance().getErrorLogFile().getPath(), true);
            handler.setFormatter(new SimpleFormatter());
            handler.setLevel(Level.WARNING);
            Logger.getLogger("").addHandler(handler);
        } catch (IOException e) {
            LOG.log(Level.WARNING, "no error log", e);
        }
    }

    private void openMainWindow() {
        context = new UtcInstanceContext(this);
        context.setMainModule(new ToolContext(context));
        setModuleSpecifics();
        if (AppConfig.getInstance().isKantonVersion()) {
            setKantonVersionSpecifics();
        }
        MainWindowActions actions = new MainWindowActions(context);
        context.setMainController(actions);
        context.setMainFrame(new MainFrame(context));
        MainMenu.install(context.getMainFrame(), actions);
        context.getMainFrame().setVisible(true);
        actions.runStartup();
        // Queued after the declaration that runStartup prepares, so the note shows over it.
        SwingUtilities.invokeLater(() -> {
            WelcomeDialogProvider welcome = context.getWelcomeDialogProvider();
            if (AppContext.getInstance().isShowWelcomeNote() && (welcome != null) && welcome.isEnabled()) {
                welcome.showWelcomeDialog(true);
            }
        });
    }

    public InstanceContext getContext() {
        return context;
    }

    public ToolContext getMainModule() {
        return context.getMainModule();
    }

    /**
     * The soft check of how many declarations the user keeps; only a limited edition has such a
     * limit, and the program holds no limit for this edition, so nothing is checked.
     */
    public void doTaxDeclarationsCountSoftCheck() {
    }

    /** The languages the module's texts are written in; the first is the default. */
    protected Locale[] getSupportedLocales() {
        return new Locale[] { Locale.getDefault() };
    }

    /** Installs the module's splash screen provider, if any. */
    protected void configureKantonSplash() {
    }

    public abstract String getKantonAppName();

    /** True when the module also offers the forms common to all cantons. */
    protected boolean isUsingCommonModules() {
        return false;
    }

    /** Sets what the module changes in the main window. */
    protected void setModuleSpecifics() {
    }

    /** Sets what the module's canton version changes; called after setModuleSpecifics. */
    protected void setKantonVersionSpecifics() {
    }
}

/*
 * Holds one application-wide configuration: the application name, tax module, application type and
 * tax year given at construction, plus many feature flags, nearly all of them plain fields with
 * getters and setters. Callers reach the shared object through the static getInstance, which reads
 * the protected instance field; nothing in this class assigns that field. The static helpers
 * isSpecialMode, isIgnoreErrors and getResourcePrefix return a fixed answer while it is still
 * null. Directory and resource paths are all derived from getBasePath and getDataRoot, which work
 * out their values on first use and cache them. The constructor can also read two optional
 * developer property files that set the developer and test-submission flags.
 */
package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

/**
 * Stores application configuration such as the kind of app and tax module.
 */

public class AppConfig {

    /** Single instance storage. */
    protected static AppConfig instance = null;


    /** Application type, for instance LA, NP, JP. */
    private AppType appType;

    /** The tax year. */
    private int taxYear;

    /** Replaces taxYear in {@link #getEffectiveTaxYear()} when greater than zero. */
    private int taxYearOverride = 0;

    /**
     * Null until getBasePath computes it on first use or setBasePath stores a value; both methods
     * are synchronized on this object.
     */
    private String basePath = null;

    /**
     * Kept as a Boolean so that null can mean never set; isUsingCommonModules logs a warning and
     * reports false in that case.
     */
    private Boolean usingCommonModules = null;

    /**
     * Null until setSubModuleCode is called; getSubModulePath and getDomainModelPath concatenate
     * it unchanged, so set it before building those paths.
     */
    private String subModuleCode = null;

    private String variant = null;

    /**
     * Must not be null: getModuleCode, toString, the data file names and every module-based path
     * dereference it.
     */
    private CantonCode module;

    /**
     * Taken from the constructor's type argument; in IDE mode it switches getContextHelpDir to a
     * path relative to the working directory.
     */
    private boolean primaryModule = false;
    /**
     * Cache for getDataRoot. A null here means either not yet resolved or nothing matched, so in
     * both cases resolution runs again on the next call.
     */
    private File dataRoot = null;
    /**
     * Label of the rule in resolveDataRoot that chose the data root; stays null before resolution
     * or when no rule matched.
     */
    private String dataRootSource = null;
    /**
     * Set to true only by loadDevModeSign, and only when the developer sign file exists.
     */
    private boolean devMode = false;
    /**
     * Read from the developer sign file; when true, that same file also supplies
     * barcodeDumpFolder.
     */
    private boolean internalUsageOnly = false;

    /**
     * setTestVersion also switches staging mode on when this becomes true.
     */
    private boolean testVersion = false;

    private String appName = "";
    private boolean stagingMode = false;
    private boolean offlineMode = false;
    private boolean exportEnabled = false;
    private boolean importEnabled = false;

    /**
     * Evaluated on every construction, so AppContext, the theme, must already be usable before the first
     * AppConfig is created.
     */
    private Color themeColor = AppContext.getInstance().getColor(ColorHue.modOrange, ColorShade.Plus40);
    private int fontSize = 0;
    private boolean legacyMode = false;
    private String fileExtension = ".taxx";
    private boolean showWarnings = true;
    private boolean sandboxMode = false;
    private boolean printEnabled = true;
    private boolean xmlEnabled = true;
    private boolean pdfEnabled = true;
    private boolean extendedMode = false;
    private boolean networkEnabled = true;
    private boolean remoteAllowed = false;
    private boolean strictValidation = false;
    private boolean compactMode = true;
    private boolean highlightEnabled = false;
    private boolean strictKantonMode = false;
    private boolean specialMode = false;
    private boolean quickMode = false;
    private boolean autoSave = true;
    private boolean reportMode = false;
    private boolean tabbedMode = false;
    private boolean proxyEnabled = false;
    private boolean verboseMode = false;
    private boolean silentMode = false;
    private boolean ignoreErrors = false;
    private boolean compactView = false;

    private String locale = "";

    /**
     * Filled by applyUrlProperties. When both property files exist, the second one read, the
     * alternative submission URL file, overwrites the first one's value, even with null.
     */
    private String testUrl = null;
    /**
     * Read from the property files and only logged here; isCertificateCheck consults
     * untrustedCerts instead, not this field.
     */
    private boolean allowUntrustedCerts = false;
    private boolean batchMode = false;
    private boolean skipValidation = false;
    private String alternateLocale = null;
    private boolean autoSubmit = true;
    /**
     * Stays empty unless the developer sign file marks internal usage only.
     */
    private String barcodeDumpFolder = "";
    private boolean extraChecks = true;
    private boolean trackUsage = false;
    /**
     * Only has an effect through isTrackUsage, and only while trackUsage is true.
     */
    private boolean trackingDetail = false;
    /**
     * When true, getFormsDir ignores the alternative flag and always picks the regular forms
     * folder.
     */
    private boolean promptsDisabled = false;

    private boolean retainData = false;
    private boolean diagnosticMode = false;
    private boolean certificateCheck = true;
    /**
     * Backs isUntrustedCertsAllowed; together with the platform check it can turn
     * isCertificateCheck off.
     */
    private boolean untrustedCerts = false;
    private boolean localOnly = true;
    private boolean dryRun = false;
    private boolean signedFlag = false;
    private boolean signed = false;
    private boolean legacyPrint = true;
    private double scaleFactor = -1;
    /**
     * Backs isRemoteAllowed and setRemoteAllowed; the kanton-version property can still override
     * it when read.
     */
    private boolean networkAllowed = true;

    private boolean pendingFlag;

    private boolean resetFlag = false;

    private boolean lockFlag;
    private boolean auditFlag;
    private boolean exportFlag;

    private static final Logger LOG = Logger.getLogger(AppConfig.class.getName());
    /**
     * Static memo for isIdeMode, shared by all instances; the ide property is read only once per
     * run.
     */
    private static Boolean ideCache;

    public static boolean verboseLogging = false;
    /**
     * getPreferredLocale needs at least one entry here, because it falls back to index 0.
     */
    private List<Locale> supportedLocales = new ArrayList<Locale>();
    /**
     * Backs isSilentMode and setSilentMode.
     */
    private boolean silentFlag = false;
    private boolean quietFlag = false;
    private boolean fastPath = false;
    private boolean formatFlag = false;

    /**
     * Returns null until the instance field is assigned; isNoInstance and the static flag helpers
     * test for that case.
     */
    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * <code>AppConfig</code> constructor
     * @param appName the name of the application
     * @param type whether this is the primary module
     * @param modCode the main tax module code
     * @param appType kind of application
     * @param taxY the year of taxation
     * @param supressWarning if true, the developer property files are not loaded
     * */
    protected AppConfig(String appName, boolean type, CantonCode modCode, AppType appType, int taxY, boolean supressWarning) {
        this.appName = appName;
        primaryModule = type;
        module = modCode;
        this.appType = appType;
        taxYear = taxY;
        // The developer sign file is read before the alternative submission URL file. Both go
        // through applyUrlProperties, so the URL settings of the second file win whenever both
        // files exist.
        if (!supressWarning) {
            this.loadDevModeSign();
            this.loadAlternativeSubmissionUrl();
        }
    }

    /**
     * Returns the <code>appName</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     * */
    public final String getAppName() {
        return appName;
    }

    /**
     * Returns the <code>module</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     * */
    public final CantonCode getModule() {
        return module;
    }

    /**
     * Returns the code of the module, stored in <code>instance</code> of the <code>AppConfig</code>
     */
    public final String getModuleCode() {
        return module.getCode();
    }

    /**
     * Returns the <code>TaxYear</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     */
    public final int getTaxYear() {
        return taxYear;
    }

    /**
     * Returns a date parser for the tax year using the default time zone.
     */
    public final DateParser createTaxCalendar() {
        // Builds a new parser on each call, using the default locale's short date pattern and the
        // tax year to fill in a missing year; for example, input "3.4" with a day-first pattern
        // and tax year 2020 yields 3 April 2020.
        return new DateParser(DateParser.datePattern, getTaxYear(), TimeZone.getDefault());
    }

    /**
     * Checks the kind of the application to be not <i>TYPE_LA</i>
     */
    public final boolean isNotLaType() {
        // True for every application type except TYPE_LA; the data file name methods use it to
        // decide whether the year is part of the name.
        switch (this.getAppType()) {
            case TYPE_LA:
                return false;
            default:
                return true;
        }
    }

    /**
     * Checks the kind of the application to be <i>TYPE_NP</i> or <i>TYPE_JP</i>
     */
    public final boolean isNpOrJp() {
        switch (this.getAppType()) {

            case TYPE_NP:
            case TYPE_JP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks the kind of the application to be <i>TYPE_NP</i> or <i>TYPE_JP</i>
     */
    public final boolean isNpOrJpApp() {
        switch (this.getAppType()) {

            case TYPE_NP:
            case TYPE_JP:
                return true;
            default:
                return false;
        }
    }

    public final File getDataRoot() {
        // Caches the resolved directory through an assignment inside the conditional. A null
        // result is not cached, so resolveDataRoot, and its logging on failure, run again on every
        // call until a root is found.
        return (this.dataRoot == null) ? this.dataRoot = resolveDataRoot() : this.dataRoot;
    }

    private File resolveDataRoot() {
        try {
            // Rules are tried in a fixed order and the first match wins: the custom.data.root
            // property, IDE mode, an existing "data" folder under the base path, the data.root
            // property, and finally a "dataroot" folder on platforms other than Windows.
            String customDataRootProperty = System.getProperty("custom.data.root", null);
            if (customDataRootProperty != null) {
                this.dataRootSource = "CUSTOM DATA ROOT PROPERTY";
                return new File(StringUtils.normalizePath(customDataRootProperty));
            }
            if (isIdeMode()) {
                this.dataRootSource = "IDE";
                return new File(getBasePath());
            }
            // An existing data folder under the base path takes precedence over the data.root
            // property, which is only checked when this folder is absent.
            if (new File(getBasePath(), "data").exists()) {
                this.dataRootSource = "EXISTING DATA DIR";
                return new File(getBasePath());
            }
            String dataRootProperty = System.getProperty("data.root", null);
            if (dataRootProperty != null) {
                this.dataRootSource = "DATA ROOT PROPERTY";
                return new File(StringUtils.normalizePath(dataRootProperty));
            }
            // The condition amounts to "not Windows": it is true on a Mac and on any platform that
            // is neither a Mac nor Windows.
            if (PlatformUtils.isMac() || (!PlatformUtils.isMac() && !PlatformUtils.isWindows())) {
                // the hardcoded data dir is the "dataroot" subfolder of the base path
                File hardcodedMacDataDir = new File(getBasePath(), "dataroot");
                if (hardcodedMacDataDir.exists()) {
                    this.dataRootSource = "HARDCODED DATA ROOT";
                    return hardcodedMacDataDir;
                }
            }
            // With no match the result is null, and getDataDirPath then builds new File(null,
            // "data"), which is just the relative path "data".
            return null;
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "failed to init data root dir!", e);
            return null;
        }
    }

    public final String getDataRootSource() {
        return this.dataRootSource;
    }

    /**
     * Returns the <code>dataDirPath</code>, composed as the <code>getDataRoot </code> + <em>data</em> path
     * */
    public final String getDataDirPath() {
        // Example: a data root of "/x" gives "/x/data"; an unresolved root gives the relative
        // "data".
        return new File(this.getDataRoot(), "data").getPath();
    }

    public final File getErrorLogFile() {
        // Like getDataDirPath, this falls back to a relative "error.log" when no data root could
        // be resolved.
        return new File(getDataRoot(), "error.log");
    }

    public final AppType getAppType() {
        return appType;
    }

    /**
     * Returns the code of the <code>appType</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     */
    public final String getAppTypeCode() {
        return appType.getCode();
    }

    /**
     * Returns the appType name.
     */
    public final String getAppTypeName() {
        return appType.getName();
    }

    public final boolean isTypeNp() {
        return appType == AppType.TYPE_NP;
    }

    public final boolean isTypeJp() {
        return appType == AppType.TYPE_JP;
    }

    public final boolean isTypeMwst() {
        return appType == AppType.TYPE_MWST;
    }

    public final boolean isTypeTaxDe() {
        return appType == AppType.TYPE_TaxDE;
    }

    /**
     * Returns the <code>basePath</code>, stored in <code>instance</code> of the <code>AppConfig</code>. Returns <code>.</code> if not in IDE mode
     */
    public final synchronized String getBasePath() {
        // Synchronized so that the lazy value is computed only once. In IDE mode, tax year 2020,
        // type code T and module code M give "../Lib/2020T/M/9999.999.999"; outside IDE mode the
        // value is ".".
        if (basePath == null) {
            if (isIdeMode()) {
                this.basePath = "../Lib/" + getTaxYear() + getAppTypeCode() + "/" + getModule().getCode() + "/9999.999.999";
            } else {
                basePath = ".";
            }
        }
        return basePath;
    }

    /**
     * <code>setBasePath</code> sets the <code>basePath</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     * */
    public final synchronized void setBasePath(String basePath) {
        // Replaces any value computed earlier; passing null makes the next getBasePath compute the
        // value again.
        this.basePath = basePath;
    }

    /**
     * Returns the value of <code>usingCommonModules</code>, or <code>false</code> with a warning if it was never set
     * */
    public final boolean isUsingCommonModules() {
        if (usingCommonModules == null) {
            LOG.warning("config: setUsingCommonModules was never called, please do so in startup class");
            return false;
        } else {
            return usingCommonModules;
        }
    }

    /**
     * <code>setUsingCommonModules</code> sets Boolean <code>usingCommonModules</code> to <code>bool</code>
     * @param bool The status of the {@link #usingCommonModules}
     * */
    public final void setUsingCommonModules(boolean bool) {
        this.usingCommonModules = bool;
    }

    /**
     * Returns the <code>subModuleCode</code>, stored in <code>instance</code> of the <code>AppConfig</code>.
     * */
    public final String getSubModuleCode() {
        return subModuleCode;
    }

    /**
     * <code>setSubModuleCode</code> sets <code>subModuleCode</code>, stored in <code>instance</code> of the <code>AppConfig</code>.
     * @param subModuleCode the submodule code
     * */
    public final void setSubModuleCode(String subModuleCode) {
        this.subModuleCode = subModuleCode;
    }

    /**
     * Returns the <code>variant</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     */
    public final String getVariant() {
        return variant;
    }

    /**
     * <code>setVariant</code> sets <code>variant</code>, stored in <code>instance</code> of the <code>AppConfig</code>
     * @param variantCode The variant to be set
     */
    public final void setVariant(String variantCode) {
        this.variant = variantCode;
    }

    public final String getFormsDir(boolean isAlternative) {
        // alternative forms come from "forms/uj", all others from "forms/vj"
        return (isAlternative && (!isPromptsDisabled())) ?
                (getBasePath() + "/" + "forms" + "/" + "uj" + "/") :
                (getBasePath() + "/" + "forms" + "/" + "vj" + "/");
    }

    /**
     * Returns the common forms directory with path: ../forms/common at <code>basePath</code>
     */
    public final String getCommonFormsDir() {
        return (getBasePath() + "/" + "forms" + "/" + "common" + "/");
    }

    /**
     * Return assistant directory from normal form directory
     */
    public final String getAssistantsDir(boolean isAlternative) {
        // Example: base path "." and isAlternative false give "./forms/vj/assistents/".
        return getFormsDir(isAlternative) + "assistents" + "/";
    }

    /**
     * Return assistant directory from common form directory
     */
    public final String getCommonAssistantsDir() {
        return getCommonFormsDir() + "assistents" + "/";
    }

    public final String getContextHelpDir(boolean alternative) {
        String dir;

        // For a primary module run from the IDE, the help folder is taken relative to the working
        // directory, such as "./forms_uj/context_help", not relative to the base path.
        if (isIdeMode() && isPrimaryModule()) {
            String formDir = alternative ? "forms_uj" : "forms";

            dir = "./" + formDir + "/" + "context_help";
        } else {
            dir = getFormsDir(alternative) + "context_help";
        }

        return dir;
    }

    public final String getHelpDir(boolean alternative) {
        return getFormsDir(alternative) + "help";
    }

    public final boolean isPrimaryModule() {
        return primaryModule;
    }

    public final boolean isSecondaryModule() {
        return !isPrimaryModule();
    }

    /**
     * Checks the kantonVersion system property
     */
    public final boolean isKantonVersion() {
        // Boolean.valueOf gives true only for the text "true" in any letter case; an absent
        // property gives false.
        return Boolean.valueOf(System.getProperty("kantonVersion"));
    }

    /**
     * Checks that this isn't a kanton version
     */
    public final boolean isNotKantonVersion() {
        return !isKantonVersion();
    }

    private void loadDevModeSign() {
        // Reset before the try block, so a failure to read the file still leaves internalUsageOnly
        // false.
        this.devMode = false;
        this.internalUsageOnly = false;

        try {
            File devSignFile;
            // A Mac uses its own fixed location; every other platform uses the drive-letter path.
            if (PlatformUtils.isMac()) {
                devSignFile = new File("/Applications/data/__jtax__/dev_mode_sign.txt");
            } else {
                devSignFile = new File("c:/data/__jtax__/dev_mode_sign.txt");
            }

            // The file's existence alone turns devMode on; if reading it then fails, the catch
            // below swallows the error and devMode stays true.
            if (devSignFile.exists()) {
                this.devMode = true;

                Properties props = new Properties();
                FileInputStream input = new FileInputStream(devSignFile.getAbsoluteFile());
                props.load(input);
                input.close();

                // A missing key defaults to "false", so only an explicit true value marks the
                // software as internal-only.
                this.internalUsageOnly = Boolean.valueOf(props.getProperty("SOFTWARE_FOR_INTERNAL_USAGE_ONLY", "false"));
                if (internalUsageOnly) {
                    barcodeDumpFolder = props.getProperty("BARCODE_DUMP_FOLDER", "");
                }

                // Lets the developer sign file also set the test URL and certificate options,
                // before the alternative submission URL file is read.
                applyUrlProperties(props);
            }

        } catch (Exception e) {
            // Ignore
        }
    }

    private void loadAlternativeSubmissionUrl() {
        try {
            File submissionUrlFile;
            if (PlatformUtils.isMac()) {
                submissionUrlFile = new File("/Applications/data/__jtax__/AlternativeSubmissionUrl.txt");
            } else {
                submissionUrlFile = new File("c:/data/__jtax__/AlternativeSubmissionUrl.txt");
            }
            // The file is optional: when it is absent, nothing changes and no warning is logged.
            if (submissionUrlFile.exists()) {
                Properties props = new Properties();
                FileInputStream input = new FileInputStream(submissionUrlFile.getAbsoluteFile());
                props.load(input);
                input.close();
                applyUrlProperties(props);
            }

        } catch (Exception e) {
            // ignore
        }
    }

    private void applyUrlProperties(Properties props) {
        // An absent key yields null and overwrites any URL set earlier by the other file.
        this.testUrl = props.getProperty("BASE_URL_FOR_TEST");
        if (StringUtils.isNotEmpty(testUrl)) {
            LOG.warning("eFiling 'TEST MODE' is ON. URL: " + testUrl);
        }

        // Only the text "true" in any letter case switches this on; absent or other values give
        // false.
        this.allowUntrustedCerts = Boolean.valueOf(props.getProperty("EFILING_ALLOW_UNTRUSTED_CERTIFICATES", "false"));
        if (allowUntrustedCerts) {
            LOG.warning("eFiling 'ALLOW UNTRUSTED CERTIFICATES' is ON.");
        }
    }

    public final boolean isDevMode() {
        return devMode;
    }

    public final boolean isInternalUsageOnly() {
        return internalUsageOnly;
    }

    /**
     * Static and synchronized so that the memo is filled once. It only logs a severe message when
     * the ide property is true but ./.project is missing, and it still reports IDE mode in that
     * case.
     */
    public static final synchronized boolean isIdeMode() {
        if (ideCache == null) {
            boolean ide = Boolean.getBoolean("ide");
            ideCache = ide;
            boolean projectFileDoesExists = new File("./.project").exists();
            if (ide && !projectFileDoesExists) {
                LOG.severe("problem in launch mode determination: "
                    + "ide property is true but '.project' file does not exist. Investigate.");
            }
        }
        return ideCache;
    }

    public static final boolean isTaxManagerMode() {
        return Boolean.getBoolean("tax.manager");
    }

    public static final boolean hasCustomLogHandler() {
        // In tax manager mode a custom handler is assumed without looking at the root logger.
        if (AppConfig.isTaxManagerMode()) {
            return true;
        }

        boolean hasCustomHandler = false;
        Handler[] handlers = Logger.getLogger("").getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            Formatter f = handlers[i].getFormatter();
            // A handler counts as custom only when its formatter is neither a SimpleFormatter nor
            // an XMLFormatter, subclasses included; handlers without a formatter are ignored.
            if ((f != null) && (!(f instanceof SimpleFormatter)) && (!(f instanceof XMLFormatter))) {
                hasCustomHandler = true;
            }
        }
        return hasCustomHandler;
    }

    /**
     * Module M, tax year 2020 and type code T give "M_2020_T"; for TYPE_LA the year is left out,
     * giving "M_T".
     */
    public final String getDataFileBaseName() {
        StringBuffer buf = new StringBuffer();
        buf.append(getModule().getCode());
        buf.append("_");

        if (this.isNotLaType()) {
            buf.append(getTaxYear());
            buf.append("_");
        }

        buf.append(getAppTypeCode());
        return buf.toString();
    }

    /**
     * Same layout as getDataFileBaseName but with the year before: tax year 2020 gives "M_2019_T".
     */
    public final String getPreviousDataFileBaseName() {
        StringBuffer buf = new StringBuffer();
        buf.append(getModule().getCode());
        buf.append("_");

        if (this.isNotLaType()) {
            buf.append(getTaxYear() - 1);
            buf.append("_");
        }

        buf.append(getAppTypeCode());
        return buf.toString();
    }

    /**
     * Appends ".mdb" to the current-year base name, such as "M_2020_T.mdb".
     */
    public final String getDatabaseFileName() {
        StringBuffer buf = new StringBuffer();
        buf.append(getDataFileBaseName());
        buf.append(".mdb");
        return buf.toString();
    }

    /**
     * Returns the string in StrignBuffer format building it with <i>ModuleCode: module</i>; <i>Tax year: taxYear</i>; <i>App type: app</i>
     */
    @Override
    public final String toString() {
        // Example output: "ModuleCode: M; Tax year: 2020; App type: T; ", with the trailing
        // separator kept.
        StringBuffer buf = new StringBuffer();
        buf.append("ModuleCode: ");
        buf.append(this.getModule().getCode());
        buf.append("; ");
        buf.append("Tax year: ");
        buf.append(taxYear);
        buf.append("; ");
        buf.append("App type: ");
        buf.append(getAppTypeCode());
        buf.append("; ");
        return buf.toString();
    }

    public final void setStagingMode(boolean staging) {
        this.stagingMode = staging;
    }

    public final boolean isOfflineMode() {
        return offlineMode;
    }

    public final void setOfflineMode(boolean isOfflineMode) {
        this.offlineMode = isOfflineMode;
    }

    public final boolean isExportEnabled() {
        return exportEnabled;
    }

    public final void setExportEnabled(boolean isExportEnabled) {
        this.exportEnabled = isExportEnabled;
    }

    public final boolean isImportEnabled() {
        return importEnabled;
    }

    public final void setImportEnabled(boolean isImportEnabled) {
        this.importEnabled = isImportEnabled;
    }

    public final Color getThemeColor() {
        return themeColor;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final boolean isLegacyMode() {
        return legacyMode;
    }

    public final String getFileExtension() {
        return fileExtension;
    }

    public final boolean isShowWarnings() {
        return showWarnings;
    }

    public final void setShowWarnings(boolean showWarnings) {
        this.showWarnings = showWarnings;
    }

    public final Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public final Locale getPreferredLocale() {
        // Only languages are compared. With system locale de_CH and supported locales de and fr,
        // the method returns de_CH itself, not the supported entry; with no language match it
        // returns the first supported locale.
        Locale systemLocale = getSystemLocale();
        for (Locale supportedLocale : getSupportedLocales()) {
            if (supportedLocale.getLanguage().equals(systemLocale.getLanguage())) {
                return systemLocale;
            }
        }
        // An empty supported-locale list makes get(0) throw IndexOutOfBoundsException.
        return getSupportedLocales().get(0);
    }

    public final boolean isSandboxMode() {
        return sandboxMode;
    }

    public final boolean isStrictValidation() {
        return strictValidation;
    }

    public final void setStrictValidation(boolean isStrictValidation) {
        this.strictValidation = isStrictValidation;
    }

    public final boolean isExtendedMode() {
        return extendedMode;
    }

    public final boolean isTestVersion() {
        return testVersion;
    }

    public final void setTestVersion(boolean testVersion) {
        this.testVersion = testVersion;
        // Setting the test version to false leaves staging mode as it was.
        if (this.testVersion) {
            setStagingMode(true);
        }
        LOG.info("testVersion: " + this.testVersion);
    }

    public final boolean isPrintEnabled() {
        return printEnabled;
    }

    public final boolean isXmlEnabled() {
        return xmlEnabled;
    }

    public final boolean isPdfEnabled() {
        return pdfEnabled;
    }

    public final boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public final void setNetworkEnabled(boolean isNetworkEnabled) {
        this.networkEnabled = isNetworkEnabled;
    }

    public final String getSubModulePath() {
        return "/" + getResourcePrefix() + getSubModuleCode();
    }

    public final String getModulePath() {
        return "/" + getResourcePrefix() + getModule().getCode();
    }

    public final boolean isCompactMode() {
        return compactMode;
    }

    public final boolean isStrictKantonMode() {
        // Forced to false whenever the kantonVersion property is true, whatever was set.
        return isNotKantonVersion() ? strictKantonMode : false;
    }

    public final void setStrictKantonMode(boolean isStrictKantonMode) {
        this.strictKantonMode = isStrictKantonMode;
    }

    public final boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public static final boolean isNoInstance() {
        // True while the static instance field is still null.
        return getInstance() == null;
    }

    /**
     * The canton number (1 = ZH ... 26 = JU) of the edition that runs without a configuration;
     * the program makes its configuration at its start, so no edition stands without one: 0.
     */
    public static int getPasscodeCanton() {
        return 0;
    }

    public static final boolean isSpecialMode() {
        // Static so that it can be asked before any configuration exists; it answers false then.
        return isNoInstance() ? false : getInstance().specialMode;
    }

    public final void setSpecialMode(boolean isSpecialMode) {
        this.specialMode = isSpecialMode;
    }

    public final boolean isQuickMode() {
        return quickMode;
    }

    public final void setQuickMode(boolean isQuickMode) {
        this.quickMode = isQuickMode;
    }

    public final boolean isAutoSave() {
        return autoSave;
    }

    public final void setAutoSave(boolean isAutoSave) {
        this.autoSave = isAutoSave;
    }

    public final boolean isReportMode() {
        return reportMode;
    }

    public final void setReportMode(boolean isReportMode) {
        this.reportMode = isReportMode;
    }

    public final boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public final boolean isVerboseMode() {
        return verboseMode;
    }

    public static final boolean isIgnoreErrors() {
        // Static and null-tolerant like isSpecialMode: false while no instance exists.
        return isNoInstance() ? false : getInstance().ignoreErrors;
    }

    public final boolean isCompactView() {
        return compactView;
    }

    public final void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public final boolean isBatchMode() {
        return batchMode;
    }

    public final void setSkipValidation(boolean skipValidation) {
        this.skipValidation = skipValidation;
    }

    public final boolean isSkipValidation() {
        return skipValidation;
    }

    public final void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public final boolean isAutoSubmit() {
        return autoSubmit;
    }

    public final String getBarcodeDumpFolder() {
        return barcodeDumpFolder;
    }

    public final boolean isTabbedMode() {
        return tabbedMode;
    }

    public final boolean isExtraChecks() {
        return extraChecks;
    }

    public final boolean isTrackUsageFlag() {
        return trackUsage;
    }

    public final boolean isTrackUsage() {
        // Returns the detail flag only when usage tracking itself is on; otherwise it is always
        // false.
        return isTrackUsageFlag() ? trackingDetail : false;
    }

    public final void setTrackUsage(boolean trackUsage) {
        this.trackUsage = trackUsage;
    }

    public final void setTrackingDetail(boolean trackingDetail) {
        this.trackingDetail = trackingDetail;
    }

    public final boolean isPromptsDisabled() {
        return promptsDisabled;
    }

    public final boolean isRetainData() {
        return retainData;
    }

    public final boolean isDiagnosticMode() {
        return diagnosticMode;
    }

    public final void setDiagnosticMode(boolean diagnosticMode) {
        this.diagnosticMode = diagnosticMode;
    }

    public final boolean isCertificateCheck() {
        // On Windows the stored value is always returned. Elsewhere, allowing untrusted
        // certificates forces false; for example, untrustedCerts true on a Mac gives false even
        // when certificateCheck is true.
        return (isUntrustedCertsAllowed() && !PlatformUtils.isWindows()) ? false : certificateCheck;
    }

    public final void setCertificateCheck(boolean certificateCheck) {
        this.certificateCheck = certificateCheck;
    }

    public final boolean isUntrustedCertsAllowed() {
        return untrustedCerts;
    }

    public final void setUntrustedCerts(boolean untrustedCertsAllowed) {
        this.untrustedCerts = untrustedCertsAllowed;
    }

    public final boolean isLocalOnly() {
        return localOnly;
    }

    public final boolean isDryRun() {
        return dryRun;
    }

    public final void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public final boolean isSigned() {
        return signed;
    }

    public final boolean isLegacyPrint() {
        return legacyPrint;
    }

    public final double getScaleFactor() {
        return scaleFactor;
    }

    public final boolean isRemoteAllowed() {
        // The kantonVersion property forces false; otherwise the value stored through
        // setRemoteAllowed is returned.
        return isKantonVersion() ? false : networkAllowed;
    }

    public final void setRemoteAllowed(boolean remoteAllowed) {
        this.networkAllowed = remoteAllowed;
    }

    public final boolean isSignedFlag() {
        return signedFlag;
    }

    public final void setSignedFlag(boolean isSignedFlag) {
        this.signedFlag = isSignedFlag;
    }

    public final List<Locale> getSupportedLocales() {
        return supportedLocales;
    }

    public final void setSupportedLocales(Locale... locales) {
        // Refills the same list object, so a list taken earlier from getSupportedLocales sees the
        // new entries; calling with no arguments empties it.
        supportedLocales.clear();
        for (Locale locale : locales) {
            supportedLocales.add(locale);
        }
    }

    public final boolean isNotOfflineFlag() {
        // Depends only on the kantonVersion system property, not on offlineMode.
        return isNotKantonVersion();
    }

    public final boolean isSilentMode() {
        return silentFlag;
    }

    public final void setSilentMode(boolean silentFlag) {
        this.silentFlag = silentFlag;
        // Also logs the new state, so every change shows up in the log.
        LOG.info("Silent mode is " + (this.silentFlag ? "ON" : "OFF"));
    }

    public final void setQuietFlag(boolean quietFlag) {
        this.quietFlag = quietFlag;
    }

    public final boolean isFastPath() {
        return fastPath;
    }

    public final boolean isSupportedAppType() {
        final AppType appType = this.getAppType();
        // Only these five types yield package names; for any other type getPackageName and
        // getClientPackageName log a warning and return null.
        switch (appType) {
            case TYPE_LA:
            case TYPE_NP:
            case TYPE_JP:
            case TYPE_MWST:
            case TYPE_CASA:
                return true;
            default:
                return false;
        }
    }

    public final int getEffectiveTaxYear() {
        // An override above zero wins: override 2021 with tax year 2020 gives 2021, while an
        // override of 0 or less gives 2020.
        return (taxYearOverride > 0) ? taxYearOverride : taxYear;
    }

    /**
     * Returns the <i>resourceBundleName</i> string in <i>Resources</i> package
     */
    public static final String getResourceBundleName() {
        // Follows getResourcePrefix, so the bundle name depends on whether an instance exists at
        // call time.
        return getResourcePrefix() + "Resource";
    }

    public static final String getResourcePrefix() {
        // With no instance yet, a designer resource prefix is used; once an instance exists, the
        // application prefix is used.
        if (isNoInstance()) {
            return "com/beltavia/designer/";
        }
        return "com/beltavia/app/";
    }

    public final boolean isFormatFlag() {
        return formatFlag;
    }

    public final void setFormatFlag(boolean formatFlag) {
        this.formatFlag = formatFlag;
    }

    public final String getDomainImportPath(String fileName, boolean importOnly) {
        // File name "x", module code M and importOnly true give the prefix followed by
        // "M/domainImport/x.xml"; with importOnly false the folder is "domainModel".
        StringBuffer buf = new StringBuffer();
        buf.append(getResourcePrefix());
        buf.append(getModule().getCode());
        buf.append("/");
        buf.append(importOnly ? "domainImport" : "domainModel");
        buf.append("/");
        buf.append(fileName);
        buf.append(".xml");
        return buf.toString();
    }

    /**
     * @param fileName The name of the file to be imported
     * @param importOnly a flag who determine the path to be taken in order to fill the buffer
     * @see AppConfig:getResourcePrefix()
     * @see AppConfig:getSubModuleCode()
     */
    public final String getDomainModelPath(String fileName, boolean importOnly) {
        // Same layout as getDomainImportPath but keyed by the submodule code instead of the module
        // code.
        StringBuffer buf = new StringBuffer();
        buf.append(getResourcePrefix());
        buf.append(getSubModuleCode());
        buf.append("/");
        buf.append(importOnly ? "domainImport" : "domainModel");
        buf.append("/");
        buf.append(fileName);
        buf.append(".xml");
        return buf.toString();
    }

    public final String getYearPath(int year) {
        // Shortcut for getYearPackage without the canton-version suffix.
        return getYearPackage(year, false);
    }

    public final String getYearPackage(int year, boolean useSubModule) {
        // Year 2020 with useSubModule true gives "2020-cantonversion" as the last package part.
        String modifiedPackName = Integer.toString(year);
        if (useSubModule) {
            modifiedPackName += "-cantonversion";
        }
        return getPackageName(modifiedPackName);
    }

    public final String getPackageName(String type) {
        StringBuffer buf = new StringBuffer();
        // Joins the fixed root package, "ch.", the app type name, the module code and the given
        // type, then lowercases all of it; with type name Name, module M and type 2020 the tail is
        // "ch.name.m.2020".
        buf.append("com.beltavia.");
        if (isSupportedAppType()) {
            buf.append("ch.");
            buf.append(getAppTypeName());
            buf.append(".");
            buf.append(getModule().getCode());
            buf.append(".");
            buf.append(type);
            return buf.toString().toLowerCase();
        } else {
            LOG.log(Level.WARNING, "Unexpected.", new Exception("To be implemented."));
            return null;
        }
    }

    public final String getClientPackageName(String type) {
        // Like getPackageName but without the module code; a null or empty type ends the name at
        // the app type name.
        StringBuffer buf = new StringBuffer();
        buf.append("com.beltavia.");
        if (isSupportedAppType()) {
            buf.append("ch.");
            buf.append(getAppTypeName());
            // Skipping an empty type avoids a trailing dot at the end of the package name.
            if (StringUtils.isNotEmpty(type)) {
                buf.append(".");
                buf.append(type);
            }
            return buf.toString().toLowerCase();
        } else {
            LOG.log(Level.WARNING, "Unexpected.", new Exception("To be implemented."));
            return null;
        }
    }

    public final boolean isPendingFlag() {
        return pendingFlag;
    }

    public final void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public final boolean isResetFlag() {
        return resetFlag;
    }

    public final boolean isLockFlag() {
        return lockFlag;
    }

    public final boolean isAuditFlag() {
        return auditFlag;
    }

    public final void setAuditFlag(boolean write) {
        auditFlag = write;
    }

    public final boolean isExportFlag() {
        return exportFlag;
    }

    public final void setExportFlag(boolean write) {
        exportFlag = write;
    }
}

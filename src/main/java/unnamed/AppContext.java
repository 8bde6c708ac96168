package unnamed;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The program-wide settings of one run: the edition and the modes it runs in, what the module's
 * start class switches on or off, and the facts taken from the configuration (canton, tax year,
 * folders, locales). Also the theme that gives the program's colours.
 */
public final class AppContext {

    private static AppContext instance;

    private boolean dirty;
    private boolean printBarcodes;
    private boolean showInterestCalculation = true;
    private boolean useCommonAddress;
    private boolean electronicSubmission;
    private boolean applyDefaults = true;
    private boolean showNavigationTree = true;
    private boolean showFormPreview;
    private int layoutVariant;
    private boolean showLegalNotice = true;
    private boolean showCalculation = true;
    private boolean showWelcomeNote;

    private AppContext() {
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** The same as getInstance. */
    public static AppContext current() {
        return getInstance();
    }

    /** False: the program runs on the desktop, never in a browser. */
    public static boolean isWebMode() {
        return false;
    }

    private static AppConfig config() {
        return AppConfig.getInstance();
    }

    // ------------------------------------------------------------------------------------------
    // What the module's start class sets
    // ------------------------------------------------------------------------------------------

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isPrintBarcodes() {
        return printBarcodes;
    }

    public void setPrintBarcodes(boolean printBarcodes) {
        this.printBarcodes = printBarcodes;
    }

    public boolean isShowInterestCalculation() {
        return showInterestCalculation;
    }

    public void setShowInterestCalculation(boolean showInterestCalculation) {
        this.showInterestCalculation = showInterestCalculation;
    }

    public boolean isUseCommonAddress() {
        return useCommonAddress;
    }

    public void setUseCommonAddress(boolean useCommonAddress) {
        this.useCommonAddress = useCommonAddress;
    }

    public boolean isElectronicSubmission() {
        return electronicSubmission;
    }

    public void setElectronicSubmission(boolean electronicSubmission) {
        this.electronicSubmission = electronicSubmission;
    }

    public boolean isApplyDefaults() {
        return applyDefaults;
    }

    public void setApplyDefaults(boolean applyDefaults) {
        this.applyDefaults = applyDefaults;
    }

    public boolean isShowNavigationTree() {
        return showNavigationTree;
    }

    public void setShowNavigationTree(boolean showNavigationTree) {
        this.showNavigationTree = showNavigationTree;
    }

    public boolean isShowFormPreview() {
        return showFormPreview;
    }

    public void setShowFormPreview(boolean showFormPreview) {
        this.showFormPreview = showFormPreview;
    }

    public int getLayoutVariant() {
        return layoutVariant;
    }

    public void setLayoutVariant(int layoutVariant) {
        this.layoutVariant = layoutVariant;
    }

    public boolean isShowLegalNotice() {
        return showLegalNotice;
    }

    public void setShowLegalNotice(boolean showLegalNotice) {
        this.showLegalNotice = showLegalNotice;
    }

    public boolean isShowCalculation() {
        return showCalculation;
    }

    public void setShowCalculation(boolean showCalculation) {
        this.showCalculation = showCalculation;
    }

    public boolean isShowWelcomeNote() {
        return showWelcomeNote;
    }

    public void setShowWelcomeNote(boolean showWelcomeNote) {
        this.showWelcomeNote = showWelcomeNote;
    }

    // ------------------------------------------------------------------------------------------
    // Edition and modes: the canton version for private taxpayers, modern user interface, main
    // window
    // ------------------------------------------------------------------------------------------

    public boolean isKantonVersion() {
        return !AppConfig.isNoInstance() && config().isKantonVersion();
    }

    public boolean isNotKantonVersion() {
        return !isKantonVersion();
    }

    public boolean isPrivateEdition() {
        return true;
    }

    public boolean isProfessionalEdition() {
        return false;
    }

    public boolean isProVersion() {
        return isProfessionalEdition();
    }

    public boolean isLimitedEdition() {
        return false;
    }

    public boolean isLegacyMode() {
        return !AppConfig.isNoInstance() && config().isLegacyMode();
    }

    public boolean isModernUi() {
        return !isLegacyMode();
    }

    /** The choice the startup dialog opens on: 0 a new declaration, 1 a declaration file. */
    public int getStartupPage() {
        return 0;
    }

    /** True: the declaration is edited in the program's own main window. */
    public boolean isMainWindowMode() {
        return true;
    }

    public boolean isInteractiveMode() {
        return true;
    }

    public boolean isExtendedMode() {
        return !AppConfig.isNoInstance() && config().isExtendedMode();
    }

    public boolean isExpertMode() {
        return false;
    }

    public boolean isStrictMode() {
        return !AppConfig.isNoInstance() && config().isStrictValidation();
    }

    public boolean isDebug() {
        return !AppConfig.isNoInstance() && config().isDevMode();
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isDesignMode() {
        return AppConfig.isNoInstance();
    }

    public boolean isTaxCheckEnabled() {
        return true;
    }

    public boolean isTaxCheckerEnabled() {
        return isTaxCheckEnabled();
    }

    public boolean isAttachmentsFeature() {
        return true;
    }

    public boolean isAttachmentsActive() {
        return true;
    }

    public boolean isDummyTaxData() {
        return false;
    }

    public boolean isPrintingEnabled() {
        return AppConfig.isNoInstance() || config().isPrintEnabled();
    }

    public boolean isDuplexPrinting() {
        return false;
    }

    public boolean isBlocked() {
        return false;
    }

    /** Copied values are marked, and so locked against editing until unlinked. */
    public boolean isMarkCopiedValues() {
        return true;
    }

    public boolean locksLinkedValues() {
        return isMarkCopiedValues();
    }

    public boolean isSecuritiesTransferEnabled() {
        return true;
    }

    public boolean hasExtendedNaming() {
        return false;
    }

    /**
     * True: the pages use the fields of the current form that older ones lacked (the
     * representative's own address lines, the adult children with their birth dates).
     */
    public boolean useRepresentativeFields() {
        return true;
    }

    public boolean isExtendedDateFormat() {
        return false;
    }

    public boolean getLongDateFormat() {
        return isExtendedDateFormat();
    }

    public boolean isSingleNameOrder() {
        return false;
    }

    public boolean isNewTaxTheme() {
        return true;
    }

    public boolean isInfoKreisschreiben() {
        return false;
    }

    public boolean isUjEnabled() {
        return false;
    }

    public boolean isUjOnly() {
        return false;
    }

    public boolean isSnapshotDeletionEnabled() {
        return false;
    }

    public boolean isRelevanceEnabled() {
        return false;
    }

    public boolean isPostProcessEnabled() {
        return false;
    }

    public boolean isNamespaceCheck() {
        return false;
    }

    public boolean isLazyLoading() {
        return false;
    }

    public boolean isFeatureOneEnabled() {
        return false;
    }

    /** The print dialog's list of the declaration's attachments (AbstractPrintDialog): this edition keeps attachments. */
    public boolean isAttachmentsEnabled() {
        return isAttachmentsFeature();
    }

    public boolean useSystemPreferences() {
        return false;
    }

    public boolean useDefaultRowHeight() {
        return true;
    }

    public boolean isNp() {
        return AppConfig.isNoInstance() || config().isTypeNp();
    }

    public boolean isJp() {
        return !AppConfig.isNoInstance() && config().isTypeJp();
    }

    public boolean isMwst() {
        return !AppConfig.isNoInstance() && config().isTypeMwst();
    }

    // ------------------------------------------------------------------------------------------
    // Facts from the configuration
    // ------------------------------------------------------------------------------------------

    public boolean hasCanton() {
        return !AppConfig.isNoInstance() && (config().getModule() != null);
    }

    public CantonCode getCanton() {
        return hasCanton() ? config().getModule() : null;
    }

    /** The module's code, for instance "NE": the package of its classes and folder of its resources. */
    public String getModuleCode() {
        return hasCanton() ? config().getModuleCode() : "";
    }

    public String getModuleName() {
        return getModuleCode();
    }

    /**
     * The communes of the module's canton in the tax year ("zip name" each), the choices of the
     * commune fields; none without tax data for the year.
     */
    public String[] getCommunities() {
        com.beltavia.tax.data.IModuleData data = ModuleDataLoader.load(getModuleCode(), getTaxYear());
        List<String> names = new ArrayList<String>();
        if (data != null) {
            for (com.beltavia.tax.data.IVGemeinde commune : data.getVGemeinden().getVGemeinden()) {
                names.add(commune.toString());
            }
        }
        return names.toArray(new String[0]);
    }

    public int getTaxYear() {
        return AppConfig.isNoInstance() ? 0 : config().getEffectiveTaxYear();
    }

    public int getYear() {
        return getTaxYear();
    }

    /** The version is the tax year; it also stands in the product's name. */
    public int getVersion() {
        return getTaxYear();
    }

    public String getAppNameSuffix() {
        return String.valueOf(getTaxYear());
    }

    /** A short name of this program, the module code and the year, for instance "NE2015". */
    public String getShortName() {
        return getModuleCode() + getTaxYear();
    }

    public String getClientId() {
        return "";
    }

    public String getPeriodCode() {
        return String.valueOf(getTaxYear());
    }

    public DateParser getDateParser() {
        return config().createTaxCalendar();
    }

    public Locale getLocale() {
        return AppConfig.isNoInstance() ? Locale.getDefault() : config().getPreferredLocale();
    }

    public Locale getPreferredLocale() {
        return getLocale();
    }

    public List<Locale> getAvailableLocales() {
        return AppConfig.isNoInstance() ? new ArrayList<Locale>() : config().getSupportedLocales();
    }

    public boolean supportsMultipleLanguages() {
        return getAvailableLocales().size() > 1;
    }

    public boolean supportsLanguageSelection() {
        return supportsMultipleLanguages();
    }

    /** The folder of the declaration data. */
    public File getDataDirectory() {
        return new File(config().getDataDirPath());
    }

    /** The user's own folder of this program, created when missing. */
    public File getUserDirectory() {
        File dir = new File(System.getProperty("user.home"), "." + config().getDataFileBaseName());
        dir.mkdirs();
        return dir;
    }

    public String getLogFilePath() {
        return config().getErrorLogFile().getAbsolutePath();
    }


    // ------------------------------------------------------------------------------------------
    // Names of the declaration's data definitions and documents
    // ------------------------------------------------------------------------------------------

    /** The registry key of a part of the declaration's data definition; null names the whole. */
    public String getDataKey(String part) {
        return (part == null) ? "domain" : "domain." + part;
    }

    public String resolveKey(String partialKey) {
        return getDataKey(partialKey);
    }

    /**
     * The resource holding the definition registered under the key, in the module's folder of
     * data definitions; while a declaration of another year is imported, in its import folder.
     */
    public String resolveValueOf(String key, boolean importing) {
        return config().getDomainImportPath(key, importing);
    }

    public String resolveValue(String key, boolean importing) {
        return resolveValueOf(key, importing);
    }

    /** The registry key of the definition of a declaration type. */
    public String getModuleKey(int declarationType) {
        return "module." + declarationType;
    }

    /** The registry key of a declaration type's definition in the legacy layout. */
    public String getLegacyModuleKey(int declarationType, boolean legacy) {
        return getModuleKey(declarationType) + (legacy ? ".legacy" : "");
    }

    public String getModuleValue(String key, boolean importing) {
        return resolveValueOf(key, importing);
    }

    /**
     * The name a new declaration gets: the text of the Framework bundle for the edition, with the
     * tax year and the declaration type's number filled in.
     */
    public String getDefaultName(int declarationType, boolean privateEdition) {
        String pattern = LocaleResources.getFallbackString("Framework",
                privateEdition ? "DefaultDocumentName.private.text" : "DefaultDocumentName.text");
        return java.text.MessageFormat.format(pattern, String.valueOf(getTaxYear()), String.valueOf(declarationType));
    }

    /** The document of the tax office's information letter, below the module's folder. */
    public String getInfoPath() {
        return LocaleResources.getLanguagePath(LocaleResources.getFallbackString("Resource", "CtxMsg_WvInfoKreisschr40.path"));
    }

    /** The value a page's fields start with: none, they start empty. */
    public Object getDefaultValue() {
        return null;
    }

    /** The quantity a new securities position starts with: none, the user enters it. */
    public Object getDefaultQuantity() {
        return null;
    }

    /** True when the printout can be made in a language other than the program's. */
    public boolean supportsAlternativeLanguage() {
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // Theme
    // ------------------------------------------------------------------------------------------

    /**
     * The colour of the hue in the shade: the base colour mixed with white (lighter shades) or
     * black (darker shades) by the shade's percent.
     */
    public Color getColor(ColorHue hue, ColorShade shade) {
        Color base = hue.getColor();
        int percent = shade.getPercent();
        int target = (percent < 0) ? 255 : 0;
        double share = Math.abs(percent) / 100.0;
        return new Color(mix(base.getRed(), target, share), mix(base.getGreen(), target, share),
                mix(base.getBlue(), target, share));
    }

    private static int mix(int from, int to, double share) {
        return (int) Math.round(from + (to - from) * share);
    }

    /** The background of a field that holds a wrong value. */
    public Color getErrorColor() {
        return new Color(255, 204, 204);
    }
}

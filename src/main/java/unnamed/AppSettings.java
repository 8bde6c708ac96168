/*
 * Holds the viewer and print settings in one instance that every caller reaches through
 * getInstance. Each display value, from page numbers to the status bar, has a setter that stores
 * its argument without checks, and later getter calls return that value. printingBlocked,
 * confirmBeforePrint, timestampOnPrint, defaultText and the flags from colorPrintSupported on have
 * getters only, so no method here changes their initial values.
 */
package unnamed;

/**
 * How the main window shows the declaration (page numbers, zoom, navigation buttons, hints,
 * summary, thumbnails, tool bar, status bar) and the print rules, as the module's start class
 * sets them.
 */
public final class AppSettings {

    /**
     * Created once when the class loads; with the private constructor this is the only instance,
     * so every caller of getInstance reads and changes the same settings.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    /**
     * Left at false, so printing starts allowed and without confirmation, while timestampOnPrint
     * starts true.
     */
    private boolean printingBlocked;
    private boolean confirmBeforePrint;
    private boolean timestampOnPrint = true;
    private boolean showPageNumbers;
    /**
     * Starts at 1.0; setZoomFactor accepts any double, zero or negative included.
     */
    private double zoomFactor = 1.0;
    private boolean showNavigationButtons;
    /**
     * The form buttons start after the form and the page buttons after the page; both setters
     * store null as given.
     */
    private ButtonPosition formButtonPosition = ButtonPosition.POSITION_AFTER_FORM;
    private ButtonPosition pageButtonPosition = ButtonPosition.POSITION_AFTER_PAGE;
    private boolean showHints;
    private boolean showSummary;
    /**
     * Thumbnails start at 200 by 160; the two values change only together through
     * setThumbnailSize, which takes any int, so a width of 0 or below is stored as given.
     */
    private int thumbnailWidth = 200;
    private int thumbnailHeight = 160;
    /**
     * The tool bar and status bar start shown, while the other display switches start off.
     */
    private boolean showToolbar = true;
    private boolean showStatusBar = true;
    /**
     * Among these flags only colorPrintSupported and placeEnabled start true; every other flag
     * from here to skipHeaderTimestampAlwaysAllowed starts false.
     */
    private boolean colorPrintSupported = true;
    private boolean colorPrintPreselected = false;
    private boolean a3PrintSupported = false;
    private boolean a3TaxPayerPrintSupported = false;
    private boolean placeEnabled = true;
    private boolean markFormsHidden = false;
    private boolean onlyIfHidden = false;
    private boolean timestampHidden = false;
    private boolean whMovementsOptionSupported = false;
    private boolean whMovementsTaxPayerOnly = false;
    private boolean alternativeLanguagePrintEnabled = false;
    private boolean skipHeaderTimestampAlwaysAllowed = false;
    private String defaultText = "";

    /**
     * Private, so getInstance is the only way to obtain settings.
     */
    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public boolean isPrintingBlocked() {
        return printingBlocked;
    }

    public boolean isConfirmBeforePrint() {
        return confirmBeforePrint;
    }

    public boolean isTimestampOnPrint() {
        return timestampOnPrint;
    }

    public boolean isShowPageNumbers() {
        return showPageNumbers;
    }

    public void setShowPageNumbers(boolean showPageNumbers) {
        this.showPageNumbers = showPageNumbers;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(double zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public boolean isShowNavigationButtons() {
        return showNavigationButtons;
    }

    public void setShowNavigationButtons(boolean showNavigationButtons) {
        this.showNavigationButtons = showNavigationButtons;
    }

    public ButtonPosition getFormButtonPosition() {
        return formButtonPosition;
    }

    public void setFormButtonPosition(ButtonPosition formButtonPosition) {
        this.formButtonPosition = formButtonPosition;
    }

    public ButtonPosition getPageButtonPosition() {
        return pageButtonPosition;
    }

    public void setPageButtonPosition(ButtonPosition pageButtonPosition) {
        this.pageButtonPosition = pageButtonPosition;
    }

    public boolean isShowHints() {
        return showHints;
    }

    public void setShowHints(boolean showHints) {
        this.showHints = showHints;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * Sets width and height in one call, so the pair never changes apart; neither value is
     * checked.
     */
    public void setThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public boolean isColorPrintSupported() {
        return colorPrintSupported;
    }

    public boolean isColorPrintPreselected() {
        return colorPrintPreselected;
    }

    public boolean isA3PrintSupported() {
        return a3PrintSupported;
    }

    public boolean isA3TaxPayerPrintSupported() {
        return a3TaxPayerPrintSupported;
    }

    public boolean isPlaceEnabled() {
        return placeEnabled;
    }

    public boolean isMarkFormsHidden() {
        return markFormsHidden;
    }

    public boolean isOnlyIfHidden() {
        return onlyIfHidden;
    }

    public boolean isTimestampHidden() {
        return timestampHidden;
    }

    public boolean isWhMovementsOptionSupported() {
        return whMovementsOptionSupported;
    }

    public boolean isWhMovementsTaxPayerOnly() {
        return whMovementsTaxPayerOnly;
    }

    public boolean isAlternativeLanguagePrintEnabled() {
        return alternativeLanguagePrintEnabled;
    }

    public boolean isSkipHeaderTimestampAlwaysAllowed() {
        return skipHeaderTimestampAlwaysAllowed;
    }

    /** The text a field of a special mode shows while it is empty. */
    public String getDefaultText() {
        return defaultText;
    }
}

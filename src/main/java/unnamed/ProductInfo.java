package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * What this edition of the program offers for printing, read from the application context.
 */
public final class ProductInfo {

    private static final ProductInfo INSTANCE = new ProductInfo();

    /** The formats the product prints dates in. */
    public static final class Formats {
        public String getDatePattern() {
            return AppContext.getInstance().isExtendedDateFormat() ? "dd.MM.yyyy HH:mm" : "dd.MM.yyyy";
        }
    }

    private ProductInfo() {
    }

    public static ProductInfo getInstance() {
        return INSTANCE;
    }

    public Formats getFormats() {
        return new Formats();
    }

    /** Printing on pre-printed originals; this edition prints whole forms on plain paper. */
    public boolean isOriginalsSupported() {
        return false;
    }

    /** Copies, duplex, A3 and the timestamp options of the print dialog. */
    public boolean isExtendedPrintSupported() {
        return AppContext.getInstance().isExtendedMode();
    }

    public boolean hasAlternativeLanguages() {
        return AppContext.getInstance().supportsAlternativeLanguage();
    }

    public boolean hasTranslatedForms() {
        return false;
    }

    public boolean hasTranslatedDocuments() {
        return false;
    }

    public List<Locale> getAvailableLocales() {
        return AppContext.getInstance().getAvailableLocales();
    }
}

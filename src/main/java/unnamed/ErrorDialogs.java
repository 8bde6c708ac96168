package unnamed;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;

/**
 * Checks and settings the print dialog needs before it prints: whether a printer takes A3 paper,
 * and the place and date printed on the signature line.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static boolean supportsA3(PrintService printer) {
        if (printer == null) {
            return false;
        }
        Object media = printer.getSupportedAttributeValues(Media.class, null, null);
        if (media instanceof Media[]) {
            for (Media m : (Media[]) media) {
                if (MediaSizeName.ISO_A3.equals(m)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void savePrintSettings(AbstractTaxData document, String place, String date, boolean onlyIf) {
        PrintSettings.getInstance().setSignature(place, date, onlyIf);
    }
}

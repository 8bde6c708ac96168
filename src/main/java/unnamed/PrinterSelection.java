package unnamed;

import com.beltavia.app.tool.InstanceContext;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * The printer chosen for one use ("forms" or "listings"), looked up among the installed print
 * services; the system's default printer when none was chosen or the chosen one is gone.
 */
public class PrinterSelection {

    private final String use;
    private String printerName;

    public PrinterSelection(InstanceContext context) {
        this("forms");
    }

    public PrinterSelection(String use) {
        this.use = use;
        this.printerName = PrintSettings.getInstance().getPrinterName(use);
    }

    /** The installed printers. */
    public static PrintService[] getPrinters() {
        return PrintServiceLookup.lookupPrintServices(null, null);
    }

    /** The chosen printer, else the default one; null when no printer is installed. */
    public PrintService getSelectedPrinter() {
        if (printerName != null) {
            for (PrintService service : getPrinters()) {
                if (service.getName().equals(printerName)) {
                    return service;
                }
            }
        }
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    /** Keeps the choice in the print settings. */
    public void apply() {
        PrintSettings.getInstance().setPrinterName(use, printerName);
    }
}

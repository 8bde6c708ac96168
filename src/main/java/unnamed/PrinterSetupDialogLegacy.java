package unnamed;

import javax.swing.JFrame;

/**
 * The printer setup of the classic user interface; it has the same content as the modern one.
 */
public class PrinterSetupDialogLegacy extends PrinterSetupDialogModern {

    public PrinterSetupDialogLegacy(JFrame owner, RenderContext printerContext) {
        super(owner, printerContext);
    }
}

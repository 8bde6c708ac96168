package unnamed;

/**
 * Builds the print set of the forms chosen in a print dialog.
 */
public class PrintSetBuilder {

    private AbstractPrintDialog dialog;
    private PrintSet printSet;

    public PrintSetBuilder(AbstractPrintDialog dialog) {
        this.dialog = dialog;
    }

    public void build() {
        printSet = dialog.printModel.getPrintSet();
    }

    public PrintSet getPrintSet() {
        return printSet;
    }

    public void clear() {
        printSet = null;
    }

    public void dispose() {
        dialog = null;
    }
}

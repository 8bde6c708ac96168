/*
 * Fills the subclass's components on first display. createContent has the subclass build its
 * components (initComponents) and set their texts (initTexts). It then overwrites the title, the
 * close button and the printer name labels, and adds a read-only table that answers yes or no for
 * three features of the selected forms printer. The subclass's content panel becomes the dialog's
 * content with no extra border. The constructors only store the render context, so the printer is
 * looked up when the dialog is first shown, not when it is created.
 */
package unnamed;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Sides;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;

/**
 * Base of the printer configuration dialogs: shows what the forms printer can do (duplex, A3,
 * colour). The subclass builds the layout (initComponents) and its texts (initTexts).
 */
public abstract class AbstractPrinterConfigDialog extends AbstractDialog {

    private final RenderContext printerContext;

    protected AbstractPrinterConfigDialog(JFrame owner, RenderContext printerContext) {
        super(owner);
        this.printerContext = printerContext;
    }

    protected AbstractPrinterConfigDialog(AbstractDialog owner, RenderContext printerContext) {
        super(owner);
        this.printerContext = printerContext;
    }

    protected abstract void initTexts();

    protected abstract void initComponents();

    protected abstract JPanel getContentPanel();

    protected abstract JButton getCloseButton();

    protected abstract JLabel getPrinterNameLabel();

    protected abstract JLabel getPrinterNameText();

    protected abstract JPanel getTableHolder();

    @Override
    protected JComponent createContent() {
        initComponents();
        initTexts();
        setTitle(localize("MainTitle"));
        // These texts are set after initTexts, so they win over any text initTexts gives the same
        // components.
        getCloseButton().setText(localize("btnClose"));
        getPrinterNameLabel().setText(localize("labelPrinterName"));
        PrintService printer = printerContext.getFormsPrinter().getSelectedPrinter();
        // With no selected printer, the name reads NoPrinter, and Duplex and Color answer No
        // because yesNo checks for null.
        getPrinterNameText().setText(printer != null ? printer.getName() : localize("NoPrinter"));
        String[][] rows = {
            {localize("Duplex"), yesNo(printer, Sides.DUPLEX)},
            {localize("A3"), yesNo(ErrorDialogs.supportsA3(printer))},
            {localize("Color"), yesNo(printer, Chromaticity.COLOR)}};
        JTable table = new JTable(rows, new String[] {localize("Feature"), localize("Supported")});
        // Disabled, so the table only shows the answers and cannot be edited.
        table.setEnabled(false);
        getTableHolder().add(new JScrollPane(table));
        setDefaultButton(getCloseButton());
        return getContentPanel();
    }

    @Override
    protected Border createContentBorder() {
        return null;
    }

    private static String yesNo(PrintService printer, Attribute value) {
        // The support check is asked with no flavor or attributes, so it covers the printer in
        // general; a null printer counts as unsupported.
        return yesNo(printer != null && printer.isAttributeValueSupported(value, null, null));
    }

    private static String yesNo(boolean value) {
        return localize(value ? "Yes" : "No");
    }

    protected static String localize(String key) {
        return LocaleResources.getFallbackString("Framework", "dlgPrinterConfig." + key + ".text");
    }
}

/*
 * Builds a table of the main module's forms to print, with Print and Close buttons, when the
 * dialog is first displayed. The copies flag picks the title, the recipient of the print model
 * (taxpayer or tax authorities) and the flags handed to the receipt job. Print prints the selected
 * set and closes the dialog as accepted. Close, the close box and Escape all cancel, so isCanceled
 * is false only after a print was started.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base of the dialogs that print chosen forms of the declaration on originals, or copies of
 * them for the taxpayer.
 */
public abstract class AbstractOriginalsDialog extends AbstractDialog {

    private final InstanceContext context;
    private final boolean copies;

    protected AbstractOriginalsDialog(InstanceContext context, boolean copies) {
        super(context.getMainFrame());
        this.context = context;
        this.copies = copies;
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    @Override
    protected JComponent createContent() {
        setTitle(localize(copies ? "CopiesTitle" : "MainTitle"));
        final PrintModel model = new PrintModel(context.getMainModule(),
                copies ? RecipientType.TaxPayer : RecipientType.TaxAuthorities, "dlgOriginals");
        FormsTable table = new FormsTable(model);
        table.prepare();
        JButton print = new JButton(localize("btnPrint"));
        JButton close = new JButton(localize("btnClose"));
        print.addActionListener(e -> {
            // Without a selection the click is ignored and the dialog stays open.
            if (model.hasSelection()) {
                ReceiptDialog job = new ReceiptDialog(context.getMainModule().getCurrentTaxData(), !copies, false);
                job.setTaxPayerCopy(copies);
                job.printSet(true, model.getPrintSet());
                accept();
            }
        });
        close.addActionListener(e -> cancel());
        setDefaultButton(print);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(TableScrollPanes.createScrollPane(table, TableScrollPanes.getViewportSize(table, 8)),
                BorderLayout.CENTER);
        panel.add(ButtonBarFactory.buildOKCancelBar(print, close), BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Reads dlgOriginals.<key>.text from the Framework bundle; for example, btnPrint reads
     * dlgOriginals.btnPrint.text.
     */
    static String localize(String key) {
        return LocaleResources.getFallbackString("Framework", "dlgOriginals." + key + ".text");
    }
}

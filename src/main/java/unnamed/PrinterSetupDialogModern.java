/*
 * Lays out a printer setup dialog through hook methods that the base constructor runs. They build
 * an empty forms panel and OK/Cancel buttons wired to confirm and cancel, then nest that panel in
 * the listings panel above the button bar. The fields have no initializers, so the values set
 * during the base constructor are not overwritten afterwards.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The printer setup: the printers for forms and listings and the layout shift, with OK and
 * Cancel.
 */
public class PrinterSetupDialogModern extends AbstractPrinterSetupDialog {

    // Set in initFormPanels()/initListPanels(), which the base constructor calls.
    private JPanel formsPanel;
    private JPanel listingsPanel;
    private JButton okButton;
    private JButton cancelButton;

    public PrinterSetupDialogModern(JFrame owner, RenderContext printerContext) {
        super(owner, printerContext);
        setTitle(localize("MainTitle"));
    }

    @Override
    protected void initFormPanels() {
        formsPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        okButton.addActionListener(e -> confirm());
        cancelButton.addActionListener(e -> cancel());
    }

    @Override
    protected void initListPanels() {
        // Uses formsPanel, okButton and cancelButton from initFormPanels, so it only works after
        // that method has run.
        listingsPanel = new JPanel(new BorderLayout());
        listingsPanel.add(formsPanel, BorderLayout.CENTER);
        JPanel buttons = ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
        buttons.setBorder(Borders.DLU4_BORDER);
        listingsPanel.add(buttons, BorderLayout.SOUTH);
    }

    @Override
    protected JPanel getListingsPanel() {
        // Asking for the listings panel also makes OK the dialog's default button.
        setDefaultButton(okButton);
        return listingsPanel;
    }

    @Override
    protected JPanel getFormsPanel() {
        return formsPanel;
    }

    @Override
    protected JButton getOkButton() {
        return okButton;
    }

    @Override
    protected JButton getCancelButton() {
        return cancelButton;
    }
}

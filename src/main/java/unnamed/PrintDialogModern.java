package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The print dialog: the forms and attachments to print, the print's options and the buttons to
 * print, to write a PDF of everything, to keep the choice or to close.
 */
public class PrintDialogModern extends AbstractPrintDialog {

    // Set in createPrintPanel(), which the base constructor calls before field initializers run.
    private JPanel optionsPanel;
    private JButton printButton;
    private JButton printAllButton;
    private JButton saveButton;
    private JButton closeButton;

    public PrintDialogModern(InstanceContext context) {
        super(context);
    }

    @Override
    protected void initValues() {
        setDialogTitle(getLocalizedText("MainTitle"));
    }

    @Override
    protected void createPrintPanel() {
        optionsPanel = new JPanel();
        optionsPanel.setOpaque(false);
        printButton = new JButton(getLocalizedText("btnPrint"));
        printAllButton = new JButton(getLocalizedText("btnPrintAll"));
        saveButton = new JButton(getLocalizedText("btnSave"));
        closeButton = new JButton(getLocalizedText("btnClose"));
    }

    @Override
    protected void initListeners() {
        printButton.addActionListener(this);
        printAllButton.addActionListener(this);
        saveButton.addActionListener(this);
        closeButton.addActionListener(this);
    }

    @Override
    protected void onClose() {
    }

    @Override
    protected JPanel createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(optionsPanel, BorderLayout.CENTER);
        // Each button is as wide as its text, so that the bar fits the dialog's width also with
        // the attachments' longer print text.
        ButtonBarBuilder buttons = new ButtonBarBuilder();
        buttons.addGlue();
        for (JButton button : new JButton[] {printButton, printAllButton, saveButton, closeButton}) {
            buttons.addRelatedGap();
            buttons.addFixed(button);
        }
        buttons.setBorder(Borders.DLU4_BORDER);
        panel.add(buttons.getPanel(), BorderLayout.SOUTH);
        setDefaultButton(printButton);
        return panel;
    }

    @Override
    protected JPanel createOptionsPanel() {
        return optionsPanel;
    }

    @Override
    protected JButton getPrintButton() {
        return printButton;
    }

    @Override
    protected JButton getPrintAllButton() {
        return printAllButton;
    }

    @Override
    protected JButton getSaveButton() {
        return saveButton;
    }

    @Override
    protected JButton getCloseButton() {
        return closeButton;
    }

    @Override
    protected JComponent getTabComponent() {
        return null;
    }

    @Override
    protected JComponent getMainContent() {
        return optionsPanel;
    }

    @Override
    protected void setDialogTitle(String title) {
        setTitle(title);
    }
}

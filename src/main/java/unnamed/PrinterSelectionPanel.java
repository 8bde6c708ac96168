/*
 * Shows the installed printers by name in a combo box under a title separator, and keeps the
 * PrinterSelection it is given in step with the user's choice. The constructor fills the box and
 * preselects the selection's printer before it starts listening. buildPanel lays the parts out,
 * and addConfigureListener reaches the button only in CONFIG mode. The choice stays in the
 * selection until its apply keeps it.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.ActionListener;

import javax.print.PrintService;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * A titled choice among the installed printers for one use, with a "configure" button where the
 * mode asks for it.
 */
public class PrinterSelectionPanel {

    private final String title;
    private final PrinterSelection selection;
    private final JComboBox<String> printerBox = new JComboBox<String>();
    private final JButton configButton;

    public PrinterSelectionPanel(String title, PrinterSelection selection, ConfigButtonMode mode) {
        this.title = title;
        this.selection = selection;
        for (PrintService service : PrinterSelection.getPrinters()) {
            printerBox.addItem(service.getName());
        }
        // A chosen printer that is no longer installed falls back to the default; with no printer
        // installed, nothing is preselected.
        PrintService current = selection.getSelectedPrinter();
        if (current != null) {
            printerBox.setSelectedItem(current.getName());
        }
        // Attached after filling and preselecting, so those steps never write into the selection;
        // later picks set only its name.
        printerBox.addActionListener(e -> selection.setPrinterName((String) printerBox.getSelectedItem()));
        configButton = mode == ConfigButtonMode.CONFIG
                ? new JButton(AbstractPrinterSetupDialog.localize("btnConfigure")) : null;
    }

    public void addConfigureListener(ActionListener listener) {
        if (configButton != null) {
            configButton.addActionListener(listener);
        }
    }

    public JComponent buildPanel() {
        PanelBuilder builder = new PanelBuilder(new FormLayout("fill:pref:grow, 4dlu, pref", "pref, 2dlu, pref"));
        CellConstraints cc = new CellConstraints();
        builder.addSeparator(title, cc.xyw(1, 1, 3));
        builder.add(printerBox, cc.xy(1, 3));
        if (configButton != null) {
            builder.add(configButton, cc.xy(3, 3));
        }
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    public PrinterSelection getSelection() {
        return selection;
    }
}

/*
 * Builds the page setup dialog around a PageSetupModel: the shift controls edit the model's
 * offsets, OK makes the model apply them and then closes with accept, and Cancel closes through
 * cancel without applying.
 */
package unnamed;

import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The page setup: the shift of the printed forms on the sheet, kept with OK.
 */
public class PageSetupDialog extends AbstractDialog {

    private final PageSetupModel model;

    public PageSetupDialog(JFrame owner, PageSetupModel model) {
        super(owner);
        this.model = model;
    }

    @Override
    protected JComponent createContent() {
        setTitle(AbstractPrinterSetupDialog.localize("LayoutShift"));
        JButton ok = new JButton(AbstractPrinterSetupDialog.localize("btnOK"));
        JButton cancel = new JButton(AbstractPrinterSetupDialog.localize("btnCancel"));
        // apply runs before accept, so the settings are kept before the dialog closes.
        ok.addActionListener(e -> {
            model.apply();
            accept();
        });
        cancel.addActionListener(e -> cancel());
        // Enter also triggers OK, and with it apply.
        setDefaultButton(ok);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.add(new ShiftControls(model.getOffsets()).createPanel(), BorderLayout.CENTER);
        panel.add(ButtonBarFactory.buildOKCancelBar(ok, cancel), BorderLayout.SOUTH);
        return panel;
    }
}

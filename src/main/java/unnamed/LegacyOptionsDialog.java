/*
 * Builds the dialog's body as a border-layout panel: the superclass's form in the centre and an OK
 * and Cancel bar below it, 8 pixels apart vertically.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/** The options dialog of the legacy look: the same options, without the header. */
public class LegacyOptionsDialog extends OptionsDialog {

    public LegacyOptionsDialog(InstanceContext context) {
        super(context);
    }

    @Override
    protected JComponent createContent() {
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(createForm(), BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.ok"), ConfirmDialog.text("Button.cancel")),
                BorderLayout.SOUTH);
        return panel;
    }
}

/*
 * The forMainView flag only passes through to the superclass; the body is the superclass's form in
 * the centre with an OK and Cancel bar below it, 8 pixels apart.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/** The settings dialog of the legacy look: the same fields, without the header. */
public class LegacySettingsDialog extends SettingsDialog {

    public LegacySettingsDialog(InstanceContext context, boolean forMainView) {
        super(context, forMainView);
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

package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Asks the user to confirm before the declaration is printed: OK goes on, Cancel stops. */
public class ConfirmDialog extends AbstractDialog {

    public ConfirmDialog(Frame owner) {
        super(owner);
        setTitle(text("ConfirmDialog.title"));
    }

    static String text(String key) {
        return LocaleResources.getFallbackString("Framework", key + ".text");
    }

    @Override
    protected JComponent createContent() {
        MessageLabel message = new MessageLabel();
        message.setText(text("ConfirmDialog.message"));
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.add(message, BorderLayout.CENTER);
        panel.add(createButtonBar(this, text("Button.ok"), text("Button.cancel")), BorderLayout.SOUTH);
        return panel;
    }

    /** OK (accept, the default button) and, when a text is given, Cancel, on the right. */
    static JPanel createButtonBar(final AbstractDialog dialog, String okText, String cancelText) {
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        JButton ok = new JButton(okText);
        ok.addActionListener(e -> dialog.accept());
        bar.add(ok);
        if (cancelText != null) {
            JButton cancel = new JButton(cancelText);
            cancel.addActionListener(e -> dialog.dismiss());
            bar.add(cancel);
        }
        dialog.setDefaultButton(ok);
        return bar;
    }
}

/*
 * Builds a close-only dialog whose content stacks a header showing the window title, the message
 * label and a button bar, 12 pixels apart vertically.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Shows a title and a text under a header, with a close button. */
public class TextDialogModern extends AbstractDialog {

    /**
     * Protected so that a subclass building its own content, such as the legacy text area, can
     * show the same message.
     */
    protected final String message;

    public TextDialogModern(Frame owner, String title, String message) {
        super(owner);
        setTitle(title);
        this.message = message;
    }

    @Override
    protected JComponent createContent() {
        DialogHeaderPanel header = new DialogHeaderPanel();
        header.setTitle(getTitle());
        MessageLabel text = new MessageLabel();
        text.setText(message);
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.add(header, BorderLayout.NORTH);
        panel.add(text, BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.close"), null), BorderLayout.SOUTH);
        return panel;
    }
}

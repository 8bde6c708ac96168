/*
 * Replaces the parent's header and label with the message in a read-only, word-wrapping text area
 * inside a scroll pane, so the title shows only in the window title bar; the same close button bar
 * sits below.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The text dialog of the legacy look: the text in a scrolling area, the title in the window title. */
public class TextDialogLegacy extends TextDialogModern {

    public TextDialogLegacy(Frame owner, String title, String message) {
        super(owner, title, message);
    }

    @Override
    protected JComponent createContent() {
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroller = new JScrollPane(text);
        // The fixed preferred size keeps a long message from growing the dialog, and the scroll
        // pane takes the overflow.
        scroller.setPreferredSize(new Dimension(420, 220));
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(scroller, BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.close"), null), BorderLayout.SOUTH);
        return panel;
    }
}

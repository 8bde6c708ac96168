package unnamed;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only text that looks like a label and wraps at word boundaries, for the longer texts of a
 * dialog.
 */
public class MessageLabel extends JTextArea {

    public MessageLabel() {
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
    }

}

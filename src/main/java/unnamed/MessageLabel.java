package unnamed;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only text that looks like a label and wraps at word boundaries, for the longer texts of a
 * dialog. Until it is laid out it wraps at WRAP_WIDTH, so its preferred size fits a dialog.
 */
public class MessageLabel extends JTextArea {

    private static final int WRAP_WIDTH = 560;

    public MessageLabel() {
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
    }

    @Override
    public Dimension getPreferredSize() {
        if (getWidth() == 0) {
            setSize(WRAP_WIDTH, Short.MAX_VALUE);
        }
        return super.getPreferredSize();
    }

}

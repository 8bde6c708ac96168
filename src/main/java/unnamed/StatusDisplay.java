package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The main window's status bar: one line of text about what the program does or did last.
 */
public class StatusDisplay extends JLabel {

    private static StatusDisplay current;

    public StatusDisplay() {
        super(" ");
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        current = this;
    }

    /** Shows the message in the status bar of the main window. */
    public static void showMessage(String message) {
        if (current != null) {
            current.setText(((message == null) || message.isEmpty()) ? " " : message);
        }
    }

    /** Empties the status bar. */
    public static void reset() {
        showMessage(null);
    }
}

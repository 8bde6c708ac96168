package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane with headers as tabs, spaced apart and with or without a border.
 */
public class HeaderTabPane extends JTabbedPane {

    public void setTabSpacing(int spacing) {
        setBorder(BorderFactory.createEmptyBorder(spacing, 0, 0, 0));
    }

    public void setBorderVisible(boolean visible) {
        if (!visible) {
            setBorder(BorderFactory.createEmptyBorder());
        }
    }
}

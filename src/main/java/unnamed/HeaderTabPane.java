/*
 * Makes a tabbed pane's border switchable: setTabSpacing stores a spacing and installs an empty
 * top border of that height. setBorderVisible swaps the current border for such a spacing border
 * and later restores the one it replaced.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * A tabbed pane with headers as tabs, spaced apart and with or without a border.
 */
public class HeaderTabPane extends JTabbedPane {

    private int tabSpacing;
    private Border hiddenBorder;
    private boolean borderHidden;

    public void setTabSpacing(int spacing) {
        tabSpacing = spacing;
        setBorder(BorderFactory.createEmptyBorder(spacing, 0, 0, 0));
    }

    public void setBorderVisible(boolean visible) {
        if (!visible) {
            // Only the first hide saves the border, so hiding twice can't overwrite the saved
            // border with the spacing border.
            if (!borderHidden) {
                hiddenBorder = getBorder();
                borderHidden = true;
            }
            setBorder(BorderFactory.createEmptyBorder(tabSpacing, 0, 0, 0));
        } else if (borderHidden) {
            borderHidden = false;
            setBorder(hiddenBorder);
        }
    }
}

package unnamed;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane of the print dialog on Windows, in the system's look.
 */
public class NativeTabbedPane extends JTabbedPane {

    /** 0: the tabs wrap into rows; else they scroll. */
    public void setTabStyle(int tabStyle) {
        setTabLayoutPolicy(tabStyle == 0 ? WRAP_TAB_LAYOUT : SCROLL_TAB_LAYOUT);
    }
}

package unnamed;

import javax.swing.JFrame;

/**
 * Asks for the original sheet of a record, in the classic user interface.
 */
public class PageDialogLegacy extends AbstractPageDialog {

    public PageDialogLegacy(JFrame owner, RenderContext renderContext, String title, String subtitle, int pageNumber) {
        super(owner, renderContext, title, subtitle, pageNumber);
    }
}

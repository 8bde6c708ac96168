package unnamed;

import javax.swing.JFrame;

/**
 * Asks for the original sheet of a record.
 */
public class PageDialogModern extends AbstractPageDialog {

    public PageDialogModern(JFrame owner, RenderContext renderContext, String title, String subtitle, int pageNumber) {
        super(owner, renderContext, title, subtitle, pageNumber);
    }
}

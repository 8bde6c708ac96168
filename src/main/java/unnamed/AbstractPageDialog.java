/*
 * Builds a message and OK/Cancel buttons when the dialog is first displayed. The message is the
 * localized InsertPage pattern filled with the page number, title, subtitle and the forms
 * printer's name. OK accepts; Cancel, the close box and Escape leave isCanceled true for the
 * caller.
 */
package unnamed;

import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks the user to put the original sheet of a record into the forms printer before it is
 * printed on; Cancel stops the print.
 */
public abstract class AbstractPageDialog extends AbstractDialog {

    private final RenderContext renderContext;
    private final String title;
    private final String subtitle;
    private final int pageNumber;

    protected AbstractPageDialog(JFrame owner, RenderContext renderContext, String title, String subtitle,
            int pageNumber) {
        super(owner);
        this.renderContext = renderContext;
        this.title = title;
        this.subtitle = subtitle;
        this.pageNumber = pageNumber;
    }

    @Override
    protected JComponent createContent() {
        setTitle(title);
        // With no printer selected, the name placeholder gets an empty string.
        javax.print.PrintService printer = renderContext.getFormsPrinter().getSelectedPrinter();
        // MessageFormat fills {0} to {3} in this order. The page number is boxed, so it is
        // formatted by the locale; for example, 1234 shows as 1,234 in English.
        String text = MessageFormat.format(localize("InsertPage"), Integer.valueOf(pageNumber), title, subtitle,
                printer != null ? printer.getName() : "");
        JButton ok = new JButton(localize("btnOK"));
        JButton cancel = new JButton(localize("btnCancel"));
        ok.addActionListener(e -> accept());
        cancel.addActionListener(e -> cancel());
        setDefaultButton(ok);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.add(new JLabel("<html>" + text + "</html>"), BorderLayout.CENTER);
        panel.add(ButtonBarFactory.buildOKCancelBar(ok, cancel), BorderLayout.SOUTH);
        return panel;
    }

    static String localize(String key) {
        // Reads dlgPage.<key>.text from the Framework bundle; for example, btnOK reads
        // dlgPage.btnOK.text.
        return LocaleResources.getFallbackString("Framework", "dlgPage." + key + ".text");
    }
}

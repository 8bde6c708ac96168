/*
 * Shows one checkbox for each main-window option of the application-wide AppSettings. The field
 * initializers read the current settings, so each box starts from the value the option had when
 * the dialog was built. The base dialog calls accept on OK, which writes every box back to the
 * settings. It then asks the main module, if there is one, to recalculate its layout.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.beltavia.app.tool.InstanceContext;

/**
 * The user's options of the main window ({@link AppSettings}): tool bar, status bar, navigation
 * buttons, hints, summary and page numbers. OK applies them and lays the main window out anew.
 */
public class OptionsDialog extends AbstractDialog {

    private final InstanceContext context;
    /**
     * These initializers run before the constructor body, so they read AppSettings once, when the
     * dialog is created.
     */
    final JCheckBox toolbar = box("OptionsDialog.toolbar", AppSettings.getInstance().isShowToolbar());
    final JCheckBox statusBar = box("OptionsDialog.statusBar", AppSettings.getInstance().isShowStatusBar());
    final JCheckBox navigationButtons = box("OptionsDialog.navigationButtons",
            AppSettings.getInstance().isShowNavigationButtons());
    final JCheckBox hints = box("OptionsDialog.hints", AppSettings.getInstance().isShowHints());
    final JCheckBox summary = box("OptionsDialog.summary", AppSettings.getInstance().isShowSummary());
    final JCheckBox pageNumbers = box("OptionsDialog.pageNumbers", AppSettings.getInstance().isShowPageNumbers());

    public OptionsDialog(InstanceContext context) {
        // The main frame becomes the owner of the dialog.
        super(context.getMainFrame());
        this.context = context;
        setTitle(ConfirmDialog.text("OptionsDialog.title"));
    }

    private static JCheckBox box(String key, boolean selected) {
        return new JCheckBox(ConfirmDialog.text(key), selected);
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    @Override
    protected JComponent createContent() {
        DialogHeaderPanel header = new DialogHeaderPanel();
        header.setTitle(getTitle());
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.add(header, BorderLayout.NORTH);
        panel.add(createForm(), BorderLayout.CENTER);
        // ConfirmDialog supplies the OK and Cancel bar, wired to this dialog.
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.ok"), ConfirmDialog.text("Button.cancel")),
                BorderLayout.SOUTH);
        return panel;
    }

    protected JPanel createForm() {
        // The grid takes any number of rows in a single column, with 4 pixels between boxes.
        JPanel form = new JPanel(new GridLayout(0, 1, 0, 4));
        // The order of this array sets the order of the boxes from top to bottom.
        for (JCheckBox box : new JCheckBox[] { toolbar, statusBar, navigationButtons, hints, summary, pageNumbers }) {
            form.add(box);
        }
        return form;
    }

    @Override
    public void accept() {
        AppSettings settings = AppSettings.getInstance();
        settings.setShowToolbar(toolbar.isSelected());
        settings.setShowStatusBar(statusBar.isSelected());
        settings.setShowNavigationButtons(navigationButtons.isSelected());
        settings.setShowHints(hints.isSelected());
        settings.setShowSummary(summary.isSelected());
        settings.setShowPageNumbers(pageNumbers.isSelected());
        // Without a main module, only the settings are stored and no layout is recalculated.
        if (context.getMainModule() != null) {
            context.getMainModule().recalcLayout();
        }
        // The base accept runs last, after the settings are written and the layout is redone.
        super.accept();
    }
}

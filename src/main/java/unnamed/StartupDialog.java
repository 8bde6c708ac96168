/*
 * Builds the start dialog's choice between a new declaration, opening a file and importing a
 * previous year's file. The type list comes from the open declaration's tax data, or from freshly
 * created tax data when none is open. Only the module's tax year is offered. On OK, accept acts on
 * the main module according to the selected radio button. A read-only dialog disables every
 * control and drops the cancel button.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

/**
 * Chooses the declaration to work on: a new one of a type and tax year, or an existing file.
 * Opened read-only, it shows the open declaration's type and year and changes nothing.
 */
public class StartupDialog extends AbstractDialog {

    /** The choice shown first for {@link AppContext#getStartupPage()} 1. */
    public static final int OPEN_PAGE = 1;

    private final InstanceContext context;
    private final boolean editable;
    /**
     * Runs parallel to typeBox's items: the item at index i is the name of types[i], and
     * getSelectedType relies on that.
     */
    private final SteType[] types;
    final JRadioButton newDeclaration = new JRadioButton(ConfirmDialog.text("StartupDialog.new"));
    final JRadioButton openDeclaration = new JRadioButton(ConfirmDialog.text("StartupDialog.open"));
    final JRadioButton importDeclaration = new JRadioButton(ConfirmDialog.text("StartupDialog.import"));
    final JComboBox<String> typeBox = new JComboBox<String>();
    final JComboBox<Integer> yearBox = new JComboBox<Integer>();

    public StartupDialog(InstanceContext context, int startupPage, boolean editable) {
        super(context.getMainFrame());
        this.context = context;
        this.editable = editable;
        setTitle(ConfirmDialog.text("StartupDialog.title"));
        AbstractTaxData current = context.getMainModule().getCurrentTaxData();
        // Without an open declaration, tax data is created only to learn the supported types and
        // their names.
        AbstractTaxData sample = (current != null) ? current : TaxDataFactory.create(false, context);
        // With no tax data at all, the type list stays empty, and getSelectedType then returns
        // null.
        types = (sample != null) ? sample.getSupportedTypes() : new SteType[0];
        for (SteType type : types) {
            typeBox.addItem(sample.getTypeName(type));
        }
        int year = context.getMainModule().getTaxYear();
        // The year box always holds exactly one item, the tax year of the main module, so
        // getSelectedYear's cast and unboxing always find a value.
        yearBox.addItem(Integer.valueOf(year));
        if (current != null) {
            // Selects the open declaration's type by its display name, so the name must match one
            // added above.
            typeBox.setSelectedItem(current.getTypeName(current.getTaxType()));
        }
        ButtonGroup group = new ButtonGroup();
        group.add(newDeclaration);
        group.add(openDeclaration);
        group.add(importDeclaration);
        (startupPage == OPEN_PAGE ? openDeclaration : newDeclaration).setSelected(true);
        // Both the radio buttons and the boxes follow the editable flag, so a read-only dialog
        // only shows the current choice.
        for (JComponent c : new JComponent[] { newDeclaration, openDeclaration, importDeclaration, typeBox, yearBox }) {
            c.setEnabled(editable);
        }
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    /** Shows the dialog; startup says that it opens as the program starts. */
    public void open(boolean startup) {
        display();
    }

    @Override
    protected JComponent createContent() {
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        form.add(newDeclaration);
        form.add(new JLabel());
        form.add(new JLabel(ConfirmDialog.text("StartupDialog.type")));
        form.add(typeBox);
        form.add(new JLabel(ConfirmDialog.text("StartupDialog.year")));
        form.add(yearBox);
        form.add(openDeclaration);
        form.add(new JLabel());
        form.add(importDeclaration);
        form.add(new JLabel());
        DialogHeaderPanel header = new DialogHeaderPanel();
        header.setTitle(getTitle());
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.add(header, BorderLayout.NORTH);
        panel.add(form, BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.ok"),
                editable ? ConfirmDialog.text("Button.cancel") : null), BorderLayout.SOUTH);
        return panel;
    }

    public SteType getSelectedType() {
        int index = typeBox.getSelectedIndex();
        return (index >= 0) ? types[index] : null;
    }

    public int getSelectedYear() {
        return ((Integer) yearBox.getSelectedItem()).intValue();
    }

    /** Creates the new declaration, or opens the file the user chooses (the dialog stays open without one). */
    @Override
    public void accept() {
        // When read-only, OK simply closes the dialog and nothing changes.
        if (editable) {
            ToolContext tool = context.getMainModule();
            if (openDeclaration.isSelected()) {
                File file = tool.chooseDeclarationFile(true);
                if (file == null) {
                    // Returning before super.accept keeps the dialog open after the file chooser
                    // is cancelled.
                    return;
                }
                tool.selectDocument(file.getPath());
                tool.performAction("applyCurrentFile");
            } else if (importDeclaration.isSelected()) {
                File file = tool.chooseDeclarationFile(true);
                // The dialog also stays open when importing the chosen previous-year file fails.
                if (file == null || !tool.importPreviousYear(file)) {
                    return;
                }
            } else if (getSelectedType() != null) {
                tool.setTaxTypeAndIndex(getSelectedType(), getSelectedYear());
                // If validation fails, the freshly set tax data is closed again, and the dialog
                // still closes.
                if (tool.validateTaxData()) {
                    tool.finishPreparation();
                    tool.updateDisplay();
                } else {
                    tool.closeTaxData();
                }
            }
        }
        // Closes the dialog in every case the branches above did not return from, including when
        // no type is selected.
        super.accept();
    }
}

/*
 * Builds the print selection for the tax authorities: createContent creates the PrintModel, the
 * forms table over it and the two option boxes, and the getters afterwards read the user's choices
 * from them. getAttributes, getPrintSet, isFirstSelected and isSplitByRecord use fields that
 * createContent sets, so the content must be built before they are called. The context from the
 * public constructor supplies the frame, the main module and the print preferences.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A modal dialog in which the user chooses among the offers of the open declaration: the form
 * type of a new declaration (TypeSelector, which builds its own content) or, here, the forms to
 * print on originals, whether a copy follows (collated) and whether each record is asked for
 * sheet by sheet.
 */
public class SelectionDialog extends AbstractDialog {

    private final InstanceContext context;
    /**
     * Set only by createContent; null until then.
     */
    private PrintModel model;
    private JCheckBox collatedBox;
    private JCheckBox splitBox;

    public SelectionDialog(InstanceContext context) {
        super(context.getMainFrame());
        this.context = context;
    }

    protected SelectionDialog(Frame owner) {
        super(owner);
        this.context = null;
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    @Override
    protected JComponent createContent() {
        setTitle(localize("MainTitle"));
        // The table and getAttributes both read this one model, keyed "dlgPrintSelection" and
        // aimed at the tax authorities.
        model = new PrintModel(context.getMainModule(), RecipientType.TaxAuthorities, "dlgPrintSelection");
        FormsTable table = new FormsTable(model);
        table.prepare();
        collatedBox = new JCheckBox(localize("Collated"));
        splitBox = new JCheckBox(localize("SplitByRecord"));
        JButton ok = new JButton(localize("btnOK"));
        JButton cancel = new JButton(localize("btnCancel"));
        ok.addActionListener(e -> accept());
        cancel.addActionListener(e -> cancel());
        setDefaultButton(ok);
        JPanel options = new JPanel(new BorderLayout());
        options.add(collatedBox, BorderLayout.NORTH);
        options.add(splitBox, BorderLayout.CENTER);
        options.add(ButtonBarFactory.buildOKCancelBar(ok, cancel), BorderLayout.SOUTH);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(TableScrollPanes.createScrollPane(table, TableScrollPanes.getViewportSize(table, 8)),
                BorderLayout.CENTER);
        panel.add(options, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Answers with the state of the box labelled by the "Collated" text.
     */
    public boolean isFirstSelected() {
        return collatedBox.isSelected();
    }

    public boolean isSplitByRecord() {
        return splitBox.isSelected();
    }

    public RenderContext getRenderContext() {
        return context.getPrintPreferencesForTaxDeclaration();
    }

    /** The chosen forms, one record each. */
    public PrintAttributes[] getAttributes() {
        List<PrintAttributes> records = new ArrayList<PrintAttributes>();
        // One PrintAttributes per print unit of the model's print set, each paired with the
        // display name of the current tax data, so every record carries the same name.
        for (Iterator<PrintUnit> i = model.getPrintSet().getUnits(); i.hasNext();) {
            records.add(new PrintAttributes(i.next().getFormItem(), context.getMainModule().getCurrentTaxData().getDisplayName()));
        }
        return records.toArray(new PrintAttributes[records.size()]);
    }

    public PrintSet getPrintSet() {
        return model.getPrintSet();
    }

    private static String localize(String key) {
        // Looks the text up in the "Framework" resources under "dlgPrintSelection.<key>.text", for
        // example "btnOK" gives "dlgPrintSelection.btnOK.text".
        return LocaleResources.getFallbackString("Framework", "dlgPrintSelection." + key + ".text");
    }
}

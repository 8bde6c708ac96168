package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import com.beltavia.app.tool.InstanceContext;

/**
 * Shows the summary of the declaration, as the tax calculation sees it: the totals and taxes of a
 * calculation run, then the declaration's blocks as branches, each value as "label: value".
 */
public class SummaryDialog extends AbstractDialog {

    private final InstanceContext context;
    private final Block summary;

    public SummaryDialog(InstanceContext context, Block summary) {
        super(context.getMainFrame());
        this.context = context;
        this.summary = summary;
        setTitle(ConfirmDialog.text("SummaryDialog.title"));
    }

    @Override
    public InstanceContext getContext() {
        return context;
    }

    /** Opens the dialog (modal) when visible is true. */
    @Override
    public void setVisible(boolean visible) {
        if (visible && !isVisible() && (getContentPane().getComponentCount() == 0)) {
            display();
        } else {
            super.setVisible(visible);
        }
    }

    @Override
    protected JComponent createContent() {
        // The totals and taxes of a calculation run come first, then the declaration as the
        // calculation sees it.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        TaxCalcComponent.Result taxes = context.getMainModule().calculateTaxes();
        if (taxes != null) {
            root.add(createNode(taxes));
            root.add(createNode(new ComputedDeductions(context.getMainModule().getCurrentTaxData().getDocumentModel())));
        }
        if (summary != null) {
            root.add(createNode(summary));
        }
        JTree tree = new JTree(root);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        JScrollPane scroller = new JScrollPane(tree);
        scroller.setPreferredSize(new Dimension(480, 420));
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(scroller, BorderLayout.CENTER);
        panel.add(ConfirmDialog.createButtonBar(this, ConfirmDialog.text("Button.close"), null), BorderLayout.SOUTH);
        return panel;
    }

    /** The node of a block: its values, then its child blocks. */
    static DefaultMutableTreeNode createNode(Block block) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(labelOf(block));
        UnitValueFormatter formatter = new UnitValueFormatter();
        for (Unit unit : block.getUnits().values()) {
            String value = formatter.format(unit);
            node.add(new DefaultMutableTreeNode(labelOf(unit) + ": " + ((value != null) ? value : "")));
        }
        for (Block child : block.getChildren().values()) {
            node.add(createNode(child));
        }
        return node;
    }

    /** The label the bundle gives the item's name (SummaryDialog.<name>), else its own. */
    private static String labelOf(TreeItem item) {
        String key = "SummaryDialog." + item.getName() + ".text";
        if (LocaleResources.hasKey("Framework", key)) {
            return LocaleResources.getFallbackString("Framework", key);
        }
        return (item.getLabel() != null) ? item.getLabel() : item.getName();
    }

    /** The deductions the declaration's data model computes from the children, persons and premiums entered. */
    static final class ComputedDeductions extends BlockBase {

        ComputedDeductions(DataSession model) {
            setName("Abzuege");
            add(model, "1_Kinderabzug", "/deductions/cantonal/taxExemptChildren");
            add(model, "2_Unterstuetzungsabzug", "/deductions/cantonal/supportOfPersons");
            add(model, "3_Ehepaarabzug", "/deductions/cantonal/taxExemptGeneral");
            add(model, "4_Versicherungsabzug", "/insuranceFeesAndSavingsInterest/deduction/cantonal/total");
        }

        private void add(DataSession model, String name, String path) {
            Object value = model.resolveValueHandle(model.resolveReference(path)).getValue();
            newDoubleUnit(name).setDouble((value instanceof Number) ? Double.valueOf(((Number) value).doubleValue()) : null);
        }
    }
}

/*
 * Checks how the summary dialog turns a block tree into a Swing tree. The root node carries the
 * block's name, its value nodes come before its sub-block nodes, and each value reads as "name:
 * value". An empty value shows its name with nothing after the colon.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class SummaryDialogTest {

    static final class Totals extends BlockBase {
        Totals() {
            newDoubleUnit("taxableIncome").setDouble(Double.valueOf(85000));
            newDoubleUnit("taxableAssets");
            addChild("wealth", new Wealth());
        }
    }

    static final class Wealth extends BlockBase {
        Wealth() {
            newDoubleUnit("securities").setDouble(Double.valueOf(12000));
        }
    }

    /**
     * Walks child indices from the given node, so text(root, 2, 0) is the first child of the
     * root's third child; no indices means the node itself.
     */
    private static String text(DefaultMutableTreeNode node, int... path) {
        DefaultMutableTreeNode at = node;
        for (int index : path) {
            at = (DefaultMutableTreeNode) at.getChildAt(index);
        }
        return String.valueOf(at.getUserObject());
    }

    /** The summary dialog's job: the declaration's totals, each block's values then its sub-blocks. */
    @Test
    void showsTheTotalsOfEachBlock() {
        Totals totals = new Totals();
        totals.setName("declaration");
        DefaultMutableTreeNode root = SummaryDialog.createNode(totals);
        assertEquals("declaration", text(root));
        // taxableAssets comes first although it was created after taxableIncome, so the values
        // here come out in name order and not in creation order.
        assertEquals("taxableAssets: ", text(root, 0));
        assertEquals("taxableIncome: 85000", text(root, 1));
        assertEquals("wealth", text(root, 2));
        assertEquals("securities: 12000", text(root, 2, 0));
    }
}

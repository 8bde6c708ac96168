/*
 * Captures the selected rows of a ReportView as cloned ReportRow objects when it is constructed.
 * It then offers them to the clipboard or drag-and-drop in one of two forms: the transferable
 * itself under ROW_FLAVOR, or tab-separated text under the string flavor. The no-argument
 * constructor and a null table both produce a transfer with no rows and zero columns.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ListSelectionModel;

/** {@link Transferable} carrying copies of the selected rows of a table.
 */
public class RowTransferable implements Transferable {
    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger logger = Logger.getLogger(RowTransferable.class.getName());

    /**
     * The representation class is ReportRow, but getTransferData returns this whole object, and
     * receivers read the rows through getRows.
     */
    public static final DataFlavor ROW_FLAVOR = new DataFlavor(ReportRow.class, "RowOfValues");

    /**
     * The order matters: isDataFlavorSupported and getTransferData test index 0 as the row flavor
     * and index 1 as the string flavor.
     */
    private static DataFlavor flavors[] = {ROW_FLAVOR, DataFlavor.stringFlavor};

    private List<ReportRow> rows = new ArrayList<ReportRow>();

    /**
     * Taken from the table at construction. It fixes how many cells toTabText reads from each row.
     */
    private int columnCount = 0;

    public RowTransferable() {
    }

    public RowTransferable(ReportView table, ListSelectionModel listSelectionModel) {
        if (table != null) {
            columnCount = table.getColumnCount();
            for (int i = 0; i < table.getRowCount(); i++) {
                if (listSelectionModel.isSelectedIndex(i)) {
                    // Each selected row is stored as the result of its clone(), not as the table's
                    // own row object.
                    rows.add((ReportRow) table.getRow(i).clone());
                }
            }
        }
    }

    ReportRow getRow(int index) {
        // An index at or past the end gives null instead of throwing.
        if (index < getRows().size()) {
            return rows.get(index);
        } else {
            return null;
        }
    }

    private String toTabText() {
        StringBuffer sbuf = new StringBuffer();
        for (int iRow = 0; iRow < rows.size(); iRow++) {
            ReportRow row = getRow(iRow);
            // Example with columnCount 3 and a row of "a", null and "c": the line is "a", two
            // tabs, "c" and a newline. Every row, including the last, ends with a newline.
            for (int iCol = 0; iCol < columnCount; iCol++) {
                final ReportNodeData md = row.getCell(iCol);
                if (md != null) {
                    sbuf.append(md.getText());
                }
                if (iCol < columnCount - 1) {
                    sbuf.append("\t");
                }
            }
            sbuf.append("\n");
        }
        return sbuf.toString();
    }

    public List<ReportRow> getRows() {
        return rows;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        if (flavors[0].equals(flavor)) {
            return true;
        }
        if (flavors[1].equals(flavor)) {
            return true;
        }
        return false;
    }

    /** If <code>flavor</code> is ROW_FLAVOR, this simply returns <code>this</code>. If <code>flavor</code>
     * is a {@link DataFlavor#stringFlavor}, a tab-separated <code>String</code> of the row values is produced.
     * If <code>flavor</code> is not supported, an {@link UnsupportedFlavorException} is thrown.
     */
    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        if (flavors[0].equals(flavor)) {
            return this;
        }
        if (flavors[1].equals(flavor)) {
            return toTabText();
        }
        return null;
    }
}

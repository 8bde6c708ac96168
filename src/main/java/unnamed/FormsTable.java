package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of the forms in the print dialog.
 */
public class FormsTable extends JTable {

    public FormsTable(PrintModel model) {
        super(model);
    }

    /** Sets the table up for the dialog: one row at a time, narrow check and page columns. */
    public void prepare() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getColumnModel().getColumn(0).setMaxWidth(60);
        if (getColumnCount() > 3) {
            getColumnModel().getColumn(3).setMaxWidth(60);
        }
    }
}

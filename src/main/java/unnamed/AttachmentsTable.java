package unnamed;

import javax.swing.JTable;

/**
 * The table of the attachments in the print dialog.
 */
public class AttachmentsTable extends JTable {

    public AttachmentsTable(AttachmentsModel model) {
        super(model);
    }

    public void prepare() {
        getTableHeader().setReorderingAllowed(false);
        getColumnModel().getColumn(0).setMaxWidth(60);
    }
}

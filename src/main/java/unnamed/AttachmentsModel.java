/*
 * Table model that lists attachments with a print check box. Column 0 is the editable Boolean
 * selection and column 1 is the attachment name. The selection flags sit in a list kept
 * index-aligned with the attachments, and every row starts checked. getSelectedAttachments walks
 * both lists together and returns the checked attachments in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The attachments of the declaration in the print dialog, each with a check box.
 */
public class AttachmentsModel extends AbstractTableModel {

    private final List<Attachment> attachments;
    /**
     * Holds one flag per attachment at the same index; the constructor fills it to the attachment
     * count.
     */
    private final List<Boolean> selected = new ArrayList<Boolean>();

    public AttachmentsModel(List<Attachment> attachments, byte options) {
        this.attachments = attachments;
        for (int i = 0; i < attachments.size(); i++) {
            selected.add(Boolean.TRUE);
        }
    }

    @Override
    public int getRowCount() {
        return attachments.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        // The header text comes from the Framework resources: column 0 uses the ColumnPrint key
        // and any other column uses the AttachmentsListTitle key.
        return LocaleResources.getFallbackString("Framework",
                "dlgPrintAll." + (column == 0 ? "ColumnPrint" : "AttachmentsListTitle") + ".text");
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return column == 0 ? selected.get(row) : attachments.get(row).getName();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only column 0 is editable, so the column is not checked here; any value other than
        // Boolean.TRUE, null included, stores false.
        selected.set(row, Boolean.TRUE.equals(value));
        fireTableRowsUpdated(row, row);
    }

    public List<Attachment> getSelectedAttachments() {
        List<Attachment> result = new ArrayList<Attachment>();
        for (int i = 0; i < attachments.size(); i++) {
            if (selected.get(i)) {
                result.add(attachments.get(i));
            }
        }
        return result;
    }

    public void setAllSelected(boolean value) {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, value);
        }
        // Every row may have changed, so the whole table is notified rather than single rows.
        fireTableDataChanged();
    }

    public void resetPageFlags() {
        setAllSelected(true);
    }
}

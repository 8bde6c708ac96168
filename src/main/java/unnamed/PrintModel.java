/*
 * Table model of the print dialog's forms, one row a form, in four columns: the print check box,
 * title, status and page count. The model keeps no selection of its own: a form counts as chosen
 * when any of its pages is selected, and the check box sets every page of the form. getPrintSet
 * turns the chosen rows into print units with the current tax data, in row order.
 */
package unnamed;

import com.beltavia.app.tool.ToolContext;

/**
 * The forms of the print dialog: one row a form, with a check box choosing it for the print.
 */
public class PrintModel extends AbstractDocumentTableModel {

    private final ToolContext toolContext;

    public PrintModel(ToolContext toolContext, RecipientType recipient, String keyPrefix) {
        super(recipient, keyPrefix, true);
        this.toolContext = toolContext;
        // Runs after toolContext is assigned, so getToolContext already returns it should the base
        // refresh ask for it.
        refresh();
    }

    @Override
    protected ToolContext getToolContext() {
        return toolContext;
    }

    @Override
    protected void loadExtraData() {
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        // The keys follow the order of getValueAt's cases; an index above 3 throws
        // ArrayIndexOutOfBoundsException.
        return localize(new String[] {"ColumnPrint", "ColumnForm", "ColumnStatus", "ColumnPages"}[column]);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // JTable draws Boolean as a check box, which makes column 0 the choice column.
        return column == 0 ? Boolean.class : column == 3 ? Integer.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        FormItem form = getRow(row);
        switch (column) {
            case 0:
                return Boolean.valueOf(isSelected(form));
            case 1:
                return form.getTitle();
            case 2:
                return getStatusText(form);
            // Column 3, and any other index, gives the page count.
            default:
                return Integer.valueOf(form.getPageCount());
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 0) {
            // Any value but Boolean.TRUE, null included, deselects every page of the form.
            setSelected(getRow(row), Boolean.TRUE.equals(value));
            fireTableRowsUpdated(row, row);
        }
    }

    /**
     * A form with one of three pages selected counts as chosen; a form with no pages never does.
     */
    private static boolean isSelected(FormItem form) {
        for (int i = 0; i < form.getPageCount(); i++) {
            if (form.getPage(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    private static void setSelected(FormItem form, boolean selected) {
        for (int i = 0; i < form.getPageCount(); i++) {
            form.getPage(i).setSelected(selected);
        }
    }

    public boolean hasSelection() {
        for (FormItem form : getRows()) {
            if (isSelected(form)) {
                return true;
            }
        }
        return false;
    }

    /** The chosen forms, in print order. */
    public PrintSet getPrintSet() {
        PrintSet set = new PrintSet();
        for (FormItem form : getRows()) {
            if (isSelected(form)) {
                set.add(new PrintUnit(toolContext.getCurrentTaxData(), form));
            }
        }
        return set;
    }

    /** A double-sided A3 print takes whole forms: a form with one chosen sheet is taken whole. */
    public void selectWholeRows() {
        // For example, a form with pages 1 and 3 of 3 chosen gets page 2 chosen too; forms with no
        // chosen page stay unchosen.
        for (FormItem form : getRows()) {
            if (isSelected(form)) {
                setSelected(form, true);
            }
        }
        fireTableDataChanged();
    }

    /** Chooses the forms not printed yet. */
    public void resetPageFlags() {
        for (FormItem form : getRows()) {
            // A printed form has all its pages deselected, an unprinted one all selected.
            setSelected(form, !form.isPrinted());
        }
        fireTableDataChanged();
    }

    public void setAllSelected(boolean selected) {
        for (FormItem form : getRows()) {
            setSelected(form, selected);
        }
        fireTableDataChanged();
    }

    public void setTaxPayerCopy(boolean taxPayerCopy) {
        // The flag is not stored; listeners are only told to redraw every row.
        fireTableDataChanged();
    }

    public void updateTaxPayerOptions(boolean taxPayerSelected) {
        fireTableDataChanged();
    }
}

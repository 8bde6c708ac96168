/*
 * Keeps the mark column of a PageD1 person table in step with the form's marked values. The
 * constructor registers the updater as a table listener. Its rowInserted, rowDeleted and
 * valueChanged handlers each recompute the mark of the given row only.
 */
package unnamed;

/**
 * Sets the 'Q' mark of a table row whose key value is one of the form's marked values.
 */
class MarkColumnUpdater extends AbstractSelectionLink {

    TableModel table;
    InputField nameColumn;
    InputField targetColumn;
    final PageD1 page;

    public MarkColumnUpdater(PageD1 page, TableModel observable, InputField nameColumn, InputField targetColumn) {
        this.page = page;
        this.table = observable;
        this.nameColumn = nameColumn;
        this.targetColumn = targetColumn;
        this.table.addTableListener(this);
    }

    @Override
    protected void rowInserted(int index) {
        updateMarkColumn(index);
    }

    @Override
    protected void rowDeleted(int index) {
        updateMarkColumn(index);
    }

    @Override
    protected void valueChanged(int index, int column) {
        updateMarkColumn(index);
    }

    /**
     * Writes Q when the row's name cell is non-empty and its display text equals one of the marked
     * values exactly. Otherwise it writes a single space, and null marked values also give a
     * space. With marked values 2014 and 2015, a name of 2015 gives Q and 2016 gives a space.
     */
    private void updateMarkColumn(int row) {
        ComboField nameCell = table.getCell(row, this.nameColumn);
        ComboField markColumn = table.getCell(row, targetColumn);
        if (!nameCell.isEmpty()) {
            String name = nameCell.getDisplayText();
            String[] years = page.form.getMarkedValues();
            if (years != null) {
                for (String value : years) {
                    if (name.equals(value)) {
                        markColumn.applyText("Q");
                        return;
                    }
                }
            }
        }

        markColumn.applyText(" ");
    }
}

package unnamed;

/**
 * Gives its message when a row of the table is begun but not complete: some of its cells are
 * filled and another is empty (check boxes are left aside, unchecked is an answer). The message
 * points at the first such row.
 */
public class IncompleteRowsRule extends ValidationRule {

    private final TableModel table;

    public IncompleteRowsRule(TableModel table, String text) {
        super(text);
        this.table = table;
    }

    @Override
    protected CheckResult evaluate() {
        for (int row = 0; row < table.getRowCount(); row++) {
            boolean filled = false;
            boolean empty = false;
            for (BaseField cell : table.getRow(row).getCells()) {
                if (!(cell instanceof BooleanCell)) {
                    if (FieldCondition.isFilled(cell, false)) {
                        filled = true;
                    } else {
                        empty = true;
                    }
                }
            }
            if (filled && empty) {
                setRow(row);
                return CheckResult.ERROR;
            }
        }
        return CheckResult.OK;
    }
}

package unnamed;

/**
 * Holds when a table row has at least one filled cell, so a row rule applies to rows in use only.
 */
public class EmptyCellCheck extends FieldCondition {

    private final CellRecord row;

    public EmptyCellCheck(CellRecord row) {
        this.row = row;
    }

    @Override
    public boolean check() {
        return row != null && !row.isEmpty();
    }
}

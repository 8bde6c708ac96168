package unnamed;

/**
 * Decides whether a row of a table is taken over on an import.
 */
public interface RowCheck {

    boolean check(TableModel table, int row);
}

/*
 * Immutable event for one imported row: the source form table and row index, the receiving table
 * and its row, and the importer that raised it. TableImporter builds one per imported row and
 * passes itself as both importer and source.
 */
package unnamed;

import java.util.EventObject;

public class ImportEvent extends EventObject {
    private final FormTable rows;
    private final int rowIndex;
    private final TableModel table;
    private final int tableRow;
    /**
     * Package-private, so only code in this package reads the raising importer.
     */
    final TableImporter importer;

    public ImportEvent(
            final TableImporter importer,
            final Object source,
            final FormTable rows,
            final int rowIndex,
            final TableModel table,
            final int tableRow) {
        super(source);
        this.importer = importer;
        this.rows = rows;
        this.rowIndex = rowIndex;
        this.table = table;
        this.tableRow = tableRow;
    }

    public FormTable getRows() {
        return rows;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getTableRow() {
        return tableRow;
    }
}

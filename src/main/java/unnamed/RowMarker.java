package unnamed;

/**
 * Points a rule's message at a row of its table.
 */
public interface RowMarker {

    /** The 0-based row. */
    int getRow();
}

package unnamed;

/**
 * Points a rule's message at the given 0-based row.
 */
public class RowNumberMarker implements RowMarker {

    private final int row;

    public RowNumberMarker(int row) {
        this.row = row;
    }

    @Override
    public int getRow() {
        return row;
    }
}

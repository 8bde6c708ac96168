package unnamed;

/** Decides which rows of a table of an imported declaration are taken over. */
public interface RowFilter2 {

	boolean accept(FormTable table, int row);
}

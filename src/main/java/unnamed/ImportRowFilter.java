package unnamed;

/** Decides which rows of a table of an imported declaration are taken over. */
public interface ImportRowFilter {

	boolean accept(FormTable table, int row);
}

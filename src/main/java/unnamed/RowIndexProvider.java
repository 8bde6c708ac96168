package unnamed;

/**
 * A row page that knows its position among the rows of its list.
 */
public interface RowIndexProvider {

	int getIndex();
}

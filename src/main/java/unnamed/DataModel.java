package unnamed;

/**
 * The rows of a table a declaration shows as information.
 */
public interface DataModel {

	int getRowCount();

	Object getValueAt(int row, int column);
}

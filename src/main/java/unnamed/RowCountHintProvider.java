package unnamed;

/** Says how many rows a table should show without scrolling. */
public interface RowCountHintProvider {

	int getRowCountHint();
}

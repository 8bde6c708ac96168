/*
 * Predicate over one row of a TableModel; returning true accepts the row.
 */
package unnamed;

public interface RowFilter
{
	public boolean accept(TableModel table, int row);
}

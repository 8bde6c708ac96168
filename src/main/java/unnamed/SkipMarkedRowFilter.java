/*
 * Row filter that accepts a table row only when the table does not report it as marked.
 */
package unnamed;

import java.util.logging.Logger;

public class SkipMarkedRowFilter implements RowFilter
{
	private static final Logger logger = Logger.getLogger(SkipMarkedRowFilter.class.getName());

	@Override
	public boolean accept(TableModel table, int row)
	{
		return !table.isMarked(row);
	}
}

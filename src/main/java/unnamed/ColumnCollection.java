package unnamed;

import java.util.Collection;

/**
 * Collection of column metadata objects.
 * 
 * 
 */
public interface ColumnCollection {

	/**
	 * Returns the ColumnInfo for the added column.
	 */
	ColumnInfo addColumn(String name, String title, int index,
			ElementScope scope);

	Collection<ColumnInfo> getColumns();

}

package unnamed;

/**
 * The holder of the values of a domain interface (for instance the tax globals: tax year,
 * canton, tax period), read by item name in a data context.
 */
public interface GlobalsStore
{
	/**
	 * The value of the item in the context, or <code>null</code>.
	 */
	Object getValue(String item, DataContext context);
}

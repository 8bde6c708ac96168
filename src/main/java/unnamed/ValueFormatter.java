package unnamed;

/**
 * Formats a value according to a data type.
 *
 */
public interface ValueFormatter {

	/**
	 * The DataType argument selects the formatting; the result type is Object.
	 */
	Object format(Object object, DataType string);
	
}

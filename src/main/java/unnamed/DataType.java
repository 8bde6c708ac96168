package unnamed;

/**
 * Type of a data node's value.
 *
 */
public enum DataType {
	/**
	 * DataNode.getDataType reports one of these kinds.
	 */
	STRING, 
	DECIMAL,
	DATE,
	BOOLEAN, 
	LIST,
}

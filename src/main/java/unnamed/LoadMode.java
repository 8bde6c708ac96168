package unnamed;

/**
 * Used to control how a document shall be loaded.
 * 
 *
 */
public enum LoadMode {
	/**
	 * Read through BindingDocument.getLoadMode and switched through changeLoadMode.
	 */
	NORMAL, IMPORTING, UPGRADING
}

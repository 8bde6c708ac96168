package unnamed;

/**
 * Document that can look up element scopes by id.
 * 
 */
public interface DocumentReader extends BindingDocument {

	/**
	 * Adds lookup by string id to the scope-keyed access inherited from BindingDocument.
	 */
	ElementScope findScope(String id);

}

package unnamed;

/**
 * Provides context information about a binding entity.
 * 
 *
 */
public interface BindingContext {

	/**
	 * @return Name of the referenced element. 
	 */
	String getName();

	/**
	 * The element scope of the referenced element.
	 */
	ElementScope getScope();

}

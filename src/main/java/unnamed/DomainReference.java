package unnamed;

/**
 * A reference consists of a binding id and a domain path.
 */
public interface DomainReference {
    String getPath();

    /**
     * Returns the scope of the binding the reference was built from.
     */
    ElementScope getScopeId();
}

package unnamed;

/**
 * A node of the domain tree that can be found by a relative path and keeps its state per scope.
 */
public interface ScopedNode {

    /**
     * Follows path from position level on; ".." goes up to the parent.
     */
    ScopedNode findNode(int level, String[] path);

    void setDomainContext(DomainContext context);

    /**
     * Re-evaluates the active state in the given context.
     */
    void updateActive(DataContext context);

    /**
     * Re-evaluates the enabled state in the given context.
     */
    void updateEnabled(DataContext context);

    /**
     * Checks that the scope id reaches this node and gives the scope id this node lives in.
     */
    ElementScope verifyScopeId(ElementScope scopeId) throws IllegalArgumentException;

    int getScopeDepth();
}

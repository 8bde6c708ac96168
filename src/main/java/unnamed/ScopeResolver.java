package unnamed;

/**
 * Resolves entities and their scopes relative to the element a processor works on.
 */
public interface ScopeResolver {

    DataContext getScope();

    /**
     * The context of the element that holds the target entity, within the main scope.
     */
    DataContext adjustScope(DataContext mainScope, Entity target);

    Entity findEntity(String path);
}

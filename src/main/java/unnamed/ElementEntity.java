package unnamed;

/**
 * An entity with elements of its own: its children are found relative to it.
 */
public interface ElementEntity extends Entity {

    /**
     * The scope id of the element this entity holds within the given scope id.
     */
    ElementScope adjustElementScopeId(ElementScope scopeId) throws IllegalArgumentException;

    /**
     * Finds an entity by a path relative to this entity, or by an absolute path.
     */
    Entity findEntity(String path);

    /**
     * The scope of the index-th element of this entity within the context's scope.
     */
    ElementScope getElementScope(DataContext context, int index);
}

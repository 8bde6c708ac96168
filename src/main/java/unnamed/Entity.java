package unnamed;

/**
 * An entity of the domain model: a value, a structure or an array, reachable by its path.
 */
public interface Entity extends DomainEntity {

    DomainModel getModel();

    /**
     * The scope id of this entity within the given scope id: the scope of its nearest scope
     * owner.
     */
    ElementScope adjustScopeId(ElementScope scopeId) throws IllegalArgumentException;

    /**
     * Merges the state of this entity in the source context into the target context.
     */
    void mergeScopes(DataContext targetContext, DataContext sourceContext);

    /**
     * The constraints of the entity, or null when it has none.
     */
    BooleanProvider getConstraints();
}
